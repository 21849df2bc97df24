package listener

/** Camera events of the chat input (the input has no camera of its own yet). */
interface CameraCallbackListener
