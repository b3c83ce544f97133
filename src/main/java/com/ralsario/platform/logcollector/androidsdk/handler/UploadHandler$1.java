/*
 * Declares an empty package-private class that has no members.
 */
package com.ralsario.platform.logcollector.androidsdk.handler;

class UploadHandler$1 {
}
