/* Stand-in for EnlargedConfigBuilder of the navigation SDK (not in the first commit): builds the enlarged-map config. */
package com.tencent.navix.core.enlarged;

public class EnlargedConfigBuilder implements EnlargedMapController2.Config.Builder {
    private boolean enable = true;
    private String resourcePath = "";

    @Override
    public EnlargedMapController2.Config.Builder setEnable(boolean enable) {
        this.enable = enable;
        return this;
    }

    @Override
    public EnlargedMapController2.Config.Builder setResourcePath(String resourcePath) {
        this.resourcePath = resourcePath;
        return this;
    }

    @Override
    public EnlargedMapController2.Config build() {
        return new EnlargedMapController2.Config(enable, resourcePath);
    }
}
