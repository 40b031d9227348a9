package events

/** Asks the MOD plug-in to show its stop button of the VPN accelerator. */
class ShowVpnAccelerateStopViewEvent
