package com.google.android.play.corecommon;

public final class R {

    private R() {}

    /**
     * Resource identifiers for style entries.
     */
    public static final class style {
        private style() {}
        public static int Theme_PlayCore_Transparent = 2131952374;
    }
}
