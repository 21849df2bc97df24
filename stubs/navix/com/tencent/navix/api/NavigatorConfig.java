/* Stand-in for NavigatorConfig of the navigation SDK (not in the first commit). */
package com.tencent.navix.api;

import com.tencent.gaya.foundation.api.comps.models.OptionsModel;

/** The SDK's start-up settings: privacy consent, developer key, device id, service URLs. */
public final class NavigatorConfig {
    private boolean userAgreedPrivacy;
    private String developerKey = "";
    private String deviceId = "";
    private final Experiment experiment = new Experiment();
    private final ServiceConfig serviceConfig = new ServiceConfig();
    private final MapOptions mapOptions = new MapOptions();

    private NavigatorConfig() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public boolean isUserAgreedPrivacy() {
        return userAgreedPrivacy;
    }

    public String getDeveloperKey() {
        return developerKey;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public Experiment getExperiment() {
        return experiment;
    }

    public ServiceConfig getServiceConfig() {
        return serviceConfig;
    }

    public MapOptions getMapOptions() {
        return mapOptions;
    }

    public static final class Builder {
        private final NavigatorConfig config = new NavigatorConfig();

        public Builder setUserAgreedPrivacy(boolean agreed) {
            config.userAgreedPrivacy = agreed;
            return this;
        }

        public Builder setDeveloperKey(String key) {
            config.developerKey = key;
            return this;
        }

        public ExperimentBuilder experiment() {
            return new ExperimentBuilder(this);
        }

        public NavigatorConfig build() {
            return config;
        }
    }

    public static final class ExperimentBuilder {
        private final Builder parent;

        ExperimentBuilder(Builder parent) {
            this.parent = parent;
        }

        public ExperimentBuilder setUseSharedMap(boolean shared) {
            parent.config.experiment.useSharedMap = shared;
            return this;
        }

        public NavigatorConfig build() {
            return parent.build();
        }
    }

    public static final class Experiment {
        private boolean useSharedMap;
        private boolean debug;

        public boolean isUseSharedMap() {
            return useSharedMap;
        }

        public boolean isDebug() {
            return debug;
        }
    }

    /** Where the SDK's key check and log upload would go; this build reaches no host. */
    public static final class ServiceConfig {
        public String getAuthenticationUrl() {
            return "https://navix-auth.invalid/check";
        }

        public String getLogReportUrl() {
            return "https://navix-log.invalid/upload";
        }
    }

    /** The map settings, in a key-value bundle. */
    public static final class MapOptions extends OptionsModel {
        public enum Attributes {
            TRAFFIC_STYLE;

            public String keyName() {
                return "map_" + name();
            }
        }
    }
}
