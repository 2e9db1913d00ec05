package com.seiko.rust;

public final class R {
}
