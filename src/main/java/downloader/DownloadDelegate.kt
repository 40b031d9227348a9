package downloader

/** The app's side of DownloadManager, set before it starts; the manager asks it nothing yet. */
open class DownloadDelegate
