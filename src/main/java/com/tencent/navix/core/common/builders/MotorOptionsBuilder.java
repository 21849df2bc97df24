/*
 * Motorcycle routing options follow the same bundle pattern as the drive options. Setters write
 * into the public options model, getters read with defaults, and build returns that same instance.
 * The energy type is stored as its integer value and converted back to the enum on each read.
 */
package com.tencent.navix.core.common.builders;

import com.tencent.gaya.foundation.api.comps.models.OptionsModel;
import com.tencent.navix.api.model.NavEnum;
import com.tencent.navix.api.plan.DriveRoutePlanOptions.MotorOptions;

public class MotorOptionsBuilder implements MotorOptions.Builder {

    public static class MotorOptionsModel extends OptionsModel
            implements MotorOptions {

        @Override
        public int getEngineDisplacement() {
            return asBundle().get(MotorOptions.Companion.keyName(Attribute.EngineDisplacement), 0);
        }

        @Override
        public MotorEnergyType getMotorEnergyType() {
            // An unset key reads as 0, and NavEnum.fromValue maps that int onto the
            // MotorEnergyType constants.
            int val = asBundle().get(MotorOptions.Companion.keyName(Attribute.MotorEnergyType), 0);
            return NavEnum.fromValue(MotorEnergyType.values(), val);
        }

    }


    /**
     * Public, unlike the other builders' models, so code holding the builder can reach the model
     * directly as well as through build.
     */
    public final MotorOptionsModel options = new MotorOptionsModel();

    @Override
    public MotorOptions build() {
        return options;
    }

    @Override
    public MotorOptions.Builder setEngineDisplacement(int engineDisplacement) {
        options.asBundle().set(MotorOptions.Companion.keyName(MotorOptions.Attribute.EngineDisplacement), engineDisplacement);
        return this;
    }

    @Override
    public MotorOptions.Builder setMotorEnergyType(MotorOptions.MotorEnergyType type) {
        // Only the int from asValue goes into the bundle, and getMotorEnergyType reverses it. A
        // null type throws NullPointerException here before anything is stored.
        options.asBundle().set(MotorOptions.Companion.keyName(MotorOptions.Attribute.MotorEnergyType), type.asValue());
        return this;
    }
}
