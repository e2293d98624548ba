/* Stand-in for the ad network SDK: the settings of its init. */
package com.qumeng.advlib.core;

import android.content.Context;

public class QMConfig {
    private final QMCustomControl customControl;
    private final boolean agreePrivacyStrategy;

    private QMConfig(Builder builder) {
        this.customControl = builder.customControl;
        this.agreePrivacyStrategy = builder.agreePrivacyStrategy;
    }

    public QMCustomControl getCustomControl() {
        return customControl;
    }

    public boolean isAgreePrivacyStrategy() {
        return agreePrivacyStrategy;
    }

    public static class Builder {
        private QMCustomControl customControl;
        private boolean agreePrivacyStrategy;

        public Builder customControl(QMCustomControl customControl) {
            this.customControl = customControl;
            return this;
        }

        public Builder agreePrivacyStrategy(boolean agree) {
            this.agreePrivacyStrategy = agree;
            return this;
        }

        public QMConfig build(Context context) {
            return new QMConfig(this);
        }
    }
}
