package com.ralsario.pushlib;

import com.igexin.sdk.PushService;

/**
 * The Getui push service, run in the app's own process under the app's name.
 */
public class GetuiPushService extends PushService {
}
