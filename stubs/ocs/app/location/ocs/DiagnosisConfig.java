/* Stand-in for DiagnosisConfig of the location SDK's app.location.ocs helpers (the tree holds 4 files of this package): whether the signal diagnosis runs. */
package app.location.ocs;

public final class DiagnosisConfig {
    public static volatile boolean enabled = true;

    private DiagnosisConfig() {
    }
}
