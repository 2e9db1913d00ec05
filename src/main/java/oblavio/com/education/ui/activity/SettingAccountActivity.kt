package oblavio.com.education.ui.activity

import android.util.Log
import oblavio.com.education.api.request.VersionData
import oblavio.com.education.utils.Version

  /**
   * Compares a version string against a VersionData's version. A null VersionData is passed on as
   * a null version to Version.
   */
  operator fun String.compareTo(other: VersionData?):Int {
    // Logs the result at wtf level; the comparison is run twice, once for the log and once for the
    // return value.
    Log.wtf("compareTo operator","compareTo:${Version(this).compareTo(Version(other?.version))}")
    return Version(this).compareTo(Version(other?.version))
}
