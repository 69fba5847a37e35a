package com.lantavik.musicstar;

public final class R {
}
