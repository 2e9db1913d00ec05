package com.russhwolf.settings;

public final class R {
}
