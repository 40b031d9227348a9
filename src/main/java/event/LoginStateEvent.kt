package event

/** Posted on the EventBus when the user's login state changes (true: logged in). */
class LoginStateEvent(val isLogin: Boolean)
