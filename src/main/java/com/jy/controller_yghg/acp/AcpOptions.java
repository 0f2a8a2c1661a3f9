/*
 * Built once through Builder and read by Acp.request; the array passed to setPermissions is stored
 * as it is, not copied.
 */
package com.jy.controller_yghg.acp;

/**
 * The permissions one Acp request asks for.
 */
public class AcpOptions {

    private final String[] permissions;

    private AcpOptions(Builder builder) {
        permissions = builder.permissions;
    }

    public String[] getPermissions() {
        return permissions;
    }

    public static class Builder {
        /**
         * Empty by default, so build() without setPermissions makes Acp.request report onGranted
         * at once.
         */
        private String[] permissions = new String[0];

        public Builder setPermissions(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        public AcpOptions build() {
            return new AcpOptions(this);
        }
    }
}
