package org.dortefen.photolib;

public final class R {
}
