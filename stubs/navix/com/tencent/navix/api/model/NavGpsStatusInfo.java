/* Stand-in for NavGpsStatusInfo of the navigation SDK (not in the first commit). */
package com.tencent.navix.api.model;

public class NavGpsStatusInfo extends BaseModel {
    private final int changeStatus;
    private final String tips;

    public NavGpsStatusInfo(int changeStatus, String tips) {
        this.changeStatus = changeStatus;
        this.tips = tips;
    }

    public ChangeStatus getChangeStatus() {
        return NavEnum.fromValue(ChangeStatus.values(), changeStatus);
    }

    public enum ChangeStatus implements NavEnum<Integer> {
        ShortTermGPSNormal(0), ShortTermGPSWeak(1), LongTermGPSNormal(2), LongTermGPSWeak(3);

        private final int value;

        ChangeStatus(int value) {
            this.value = value;
        }

        @Override
        public Integer asValue() {
            return value;
        }
    }
}
