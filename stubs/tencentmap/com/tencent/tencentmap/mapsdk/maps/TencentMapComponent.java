/* Stand-in for TencentMapComponent of the map SDK (not in the first commit; the map renderer is not rebuilt): the map's add-on components. */
package com.tencent.tencentmap.mapsdk.maps;

public final class TencentMapComponent {
    private TencentMapComponent() {
    }

    public interface Component {
    }
}
