package com.ixrelix;

public final class R {
    private R() {}
}
