/*
 * The init config answer. MainActivity's setData keeps only its androidNewVersion part, and
 * getVersion hands that part to callers.
 */
package com.pelvavia.www.model.bean;

public class InitBean {

    private ConfigBean config;

    public ConfigBean getConfig() {
        return config;
    }

    public static class ConfigBean {

        private AndroidNewVersionBean androidNewVersion;

        public AndroidNewVersionBean getAndroidNewVersion() {
            return androidNewVersion;
        }

        public static class AndroidNewVersionBean {

            /**
             * All four values are read-only: version and upgrade are ints, while dowUrl and
             * content are strings.
             */
            private int version;
            private String dowUrl;
            private String content;
            private int upgrade;

            public int getVersion() {
                return version;
            }

            public String getDowUrl() {
                return dowUrl;
            }

            public String getContent() {
                return content;
            }

            public int getUpgrade() {
                return upgrade;
            }
        }

        /**
         * ShareConfigBean has setters only, so its appid and packageX can be written but not read
         * back through this class.
         */
        public static class ShareConfigBean {

            private String appid;
            private String packageX;

            public void setAppid(String appid) {
                this.appid = appid;
            }

            public void setPackageX(String packageX) {
                this.packageX = packageX;
            }
        }
    }
}
