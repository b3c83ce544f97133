package com.ralsario.lib.web;

public final class R {
}
