/* Stand-in for NavIdleSectionInfo of the navigation SDK (not in the first commit). */
package com.tencent.navix.api.model;

public class NavIdleSectionInfo extends BaseModel {
    private final int distance;
    private final Type type;

    public NavIdleSectionInfo(int distance, Type type) {
        this.distance = distance;
        this.type = type;
    }

    public enum Type implements NavEnum<Integer> {
        UNDEFINED(0), NO_GUIDANCE(1);

        private final int value;

        Type(int value) {
            this.value = value;
        }

        @Override
        public Integer asValue() {
            return value;
        }
    }
}
