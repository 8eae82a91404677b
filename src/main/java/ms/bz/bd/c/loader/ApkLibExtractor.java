/*
 * Copies a native library out of the app's installed APKs as an installer for NativeLibLoader.
 * findLibEntry searches the base APK and then each split APK for lib/<abi>/<name>, trying ABIs in
 * the caller's order. extractLibrary copies the first match to the destination file, retrying,
 * syncing and checking the length. When nothing is found, collectAbis lists which ABI folders do
 * hold the library, for use in the LibraryNotFoundException. The ZipFile opened by findLibEntry
 * stays open in the returned LibEntry and is closed by extractLibrary's finally block.
 */
package ms.bz.bd.c.loader;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class ApkLibExtractor implements NativeLibLoader.Installer {
   /**
    * Returns the first matching entry together with its still-open ZipFile, or null when no APK
    * holds the library for any given ABI.
    */
   private static LibEntry findLibEntry(Context context, String[] abis, String libName, LoaderInstance instance) {
      ApplicationInfo appInfo = context.getApplicationInfo();
      String[] splitDirs = appInfo.splitSourceDirs;
      String[] apkPaths;
      // The base APK comes first, then the splits; for example, two splits give three paths to
      // search.
      if(splitDirs != null && splitDirs.length != 0) {
         apkPaths = new String[splitDirs.length + 1];
         apkPaths[0] = appInfo.sourceDir;
         System.arraycopy(splitDirs, 0, apkPaths, 1, splitDirs.length);
      } else {
         apkPaths = new String[]{appInfo.sourceDir};
      }

      for(String apkPath : apkPaths) {
         ZipFile zipFile = null;

         // up to five attempts to open the APK
         for(int attempt = 0; attempt < 5; ++attempt) {
            try {
               zipFile = new ZipFile(new File(apkPath), ZipFile.OPEN_READ);
               break;
            } catch (IOException e) {
            }
         }

         if(zipFile != null) {
            for(int tries = 0; tries < 5; ++tries) {
               for(String abi : abis) {
                  // On Android File.separatorChar is '/', which is the separator zip entry names
                  // use.
                  String entryPath = "lib" + File.separatorChar + abi + File.separatorChar + libName;
                  String.format(Locale.US, "Looking for %s in APK %s...", entryPath, apkPath);
                  ZipEntry entry = zipFile.getEntry(entryPath);
                  if(entry != null) {
                     // The ZipFile is deliberately left open here because the caller reads from it
                     // and closes it.
                     return new LibEntry(zipFile, entry);
                  }
               }
            }

            // An APK that holds no match is closed before the next one is searched.
            try {
               zipFile.close();
            } catch (IOException e) {
            }
         }
      }

      return null;
   }

   /**
    * Scans every APK for entries named lib/<dir>/<libName> and gathers each distinct <dir>, using
    * the set to drop duplicates across APKs.
    */
   private static String[] collectAbis(Context context, String libName) {
      Pattern pattern = Pattern.compile("lib" + File.separatorChar + "([^" + File.separatorChar + "]*)" + File.separatorChar + libName);
      HashSet<String> foundAbis = new HashSet<>();
      ApplicationInfo appInfo = context.getApplicationInfo();
      String[] splitDirs = appInfo.splitSourceDirs;
      String[] apkPaths;
      if(splitDirs != null && splitDirs.length != 0) {
         apkPaths = new String[splitDirs.length + 1];
         apkPaths[0] = appInfo.sourceDir;
         System.arraycopy(splitDirs, 0, apkPaths, 1, splitDirs.length);
      } else {
         apkPaths = new String[]{appInfo.sourceDir};
      }

      ZipFile zipFile = null;

      for(String apkPath : apkPaths) {
         try {
            // An APK that cannot be opened is skipped rather than failing the scan.
            zipFile = new ZipFile(new File(apkPath), ZipFile.OPEN_READ);
         } catch (IOException e) {
            continue;
         }

         Enumeration<? extends ZipEntry> entries = zipFile.entries();

         while(entries.hasMoreElements()) {
            Matcher matcher = pattern.matcher(entries.nextElement().getName());
            if(matcher.matches()) {
               foundAbis.add(matcher.group(1));
            }
         }

         closeQuietly(zipFile);
      }

      if(zipFile != null) {
         try {
            zipFile.close();
         } catch (IOException e) {
         }
      }

      // The ABIs come out of a HashSet, so their order is not defined.
      return foundAbis.toArray(new String[foundAbis.size()]);
   }

   /**
    * Throws LibraryNotFoundException when no APK has the library. It returns after the first copy
    * whose length checks out. If all five copy attempts fail, it returns without throwing.
    */
   public final void extractLibrary(Context context, String[] abis, String libName, File destination, LoaderInstance instance) {
      LibEntry found = null;
      try {
         found = findLibEntry(context, abis, libName, instance);
         if(found == null) {
            String[] foundAbis;
            try {
               foundAbis = collectAbis(context, libName);
            } catch (Exception e) {
               // If the scan itself throws, the exception text goes into the found-ABI list, so
               // the error still carries some detail.
               foundAbis = new String[]{e.toString()};
            }

            throw new LibraryNotFoundException(libName, abis, foundAbis);
         }

         // up to five attempts to copy the library out of the APK
         for(int attempt = 0; attempt < 5; ++attempt) {
            String.format(Locale.US, "Found %s! Extracting...", libName);

            try {
               // A destination that is missing and cannot be created uses up one attempt.
               if(!destination.exists() && !destination.createNewFile()) {
                  continue;
               }
            } catch (IOException e) {
               continue;
            }

            InputStream input = null;
            FileOutputStream output = null;
            try {
               input = found.zipFile.getInputStream(found.entry);
               output = new FileOutputStream(destination);
               byte[] buffer = new byte[4096];
               long written = 0L;

               while(true) {
                  int read = input.read(buffer);
                  if(read == -1) {
                     break;
                  }

                  output.write(buffer, 0, read);
                  written += read;
               }

               output.flush();
               // The data is synced to disk before the length check, so the file length reflects
               // the bytes actually written.
               output.getFD().sync();
               // A size mismatch between bytes copied and file length uses up the attempt and the
               // copy is repeated.
               if(written != destination.length()) {
                  continue;
               }
            } catch (IOException e) {
               continue;
            } finally {
               closeQuietly(input);
               closeQuietly(output);
            }

            // The file is made readable and executable by everyone and writable by its owner.
            destination.setReadable(true, false);
            destination.setExecutable(true, false);
            destination.setWritable(true);
            return;
         }
      } finally {
         // This closes the APK opened by findLibEntry whether the copy succeeded, failed or threw.
         if(found != null) {
            try {
               ZipFile zipFile = found.zipFile;
               if(zipFile != null) {
                  zipFile.close();
               }
            } catch (IOException e) {
            }
         }
      }
   }

   private static void closeQuietly(Closeable closeable) {
      if(closeable != null) {
         try {
            closeable.close();
         } catch (IOException e) {
         }
      }
   }

   /**
    * Pairs a zip entry with the open ZipFile it must be read from.
    */
   private static final class LibEntry {
      public ZipEntry entry;
      public ZipFile zipFile;

      public LibEntry(ZipFile zipFile, ZipEntry entry) {
         this.zipFile = zipFile;
         this.entry = entry;
      }
   }
}
