/*
 * Copies a realm's file to a given location and can then replace the realm with a backup file, as
 * a Runnable task.
 */
package app.data.realm;

import app.data.realm.internal.SessionCache;
import java.io.File;

public class RealmFileCopyTask
  implements Runnable
{
  public final File file;
  public final RealmSessionConfig config;
  public final boolean deleteOriginal;
  public final String backupPath;
  
  public RealmFileCopyTask(File paramFile, RealmSessionConfig paramRealmSessionConfig, boolean paramBoolean, String paramString)
  {
    file = paramFile;
    config = paramRealmSessionConfig;
    deleteOriginal = paramBoolean;
    backupPath = paramString;
  }
  
  @Override
  public void run()
  {
    File localFile = file;
    if (localFile != null) {
      FileUtils.copyFile(config.realmFile, localFile);
    }
    if (deleteOriginal)
    {
      // The realm is deleted and the session cache closed before the backup is copied onto the
      // realm's file path.
      config.deleteRealm();
      SessionCache.getInstance(false).close();
      File localTarget = new File(config.realmFile);
      FileUtils.copyFile(backupPath, localTarget);
    }
  }
}
