// Plain stand-in of the TopOn ad SDK (not served here): details passed with a download
// confirmation. The stand-in has no ads, so it never asks for one.
package com.anythink.core.api;

public class ATNetworkConfirmInfo {
}
