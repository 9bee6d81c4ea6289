package com.cmcm.analytic;

public final class R {
}
