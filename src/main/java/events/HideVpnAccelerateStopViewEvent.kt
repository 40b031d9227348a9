package events

/** Asks the MOD plug-in to hide its stop button of the VPN accelerator. */
class HideVpnAccelerateStopViewEvent
