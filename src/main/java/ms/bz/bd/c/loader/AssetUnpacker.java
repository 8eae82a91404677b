/*
 * Copies one asset from the APK into a file under StoragePaths' base directory and returns a
 * status code. Both the asset name and the text between the base directory and that name come from
 * pgla.a. The whole asset is read into memory before the target file is written.
 */
package ms.bz.bd.c.loader;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public final class AssetUnpacker {
   private static final String assetFileName = (String)com.volcengine.mobsecBiz.matrix.pgla.a(16777217, 0, 0, "", new byte[0]);

   // Copies the asset into the base directory; returns 0 on success, 3 for an empty asset, 2 or 255 on failure.
   public static int unpackAsset(Context context) {
      // The result stays 3 when the asset turns out to be empty.
      int result = 3;
      int failureCode = 255;
      InputStream input = null;
      ByteArrayOutputStream buffer = null;
      FileOutputStream output = null;

      try {
         String targetPath = com.lorradex.nl.StoragePaths.getBaseDir(context).getAbsolutePath() + (String)com.volcengine.mobsecBiz.matrix.pgla.a(16777217, 0, 0, "", new byte[0]) + assetFileName;
         File target = new File(targetPath);
         // Deleting an existing file also switches the failure code to 2. For example, if a
         // previous copy exists and the asset then fails to open, the method returns 2 instead of
         // 255.
         if(target.exists()) {
            failureCode = 2;
            target.delete();
         }

         input = context.getResources().getAssets().open(assetFileName);
         // The asset is buffered fully, so a read failure stops the method before the target file
         // is created.
         buffer = new ByteArrayOutputStream();
         byte[] chunk = new byte[4096];

         while(true) {
            int read = input.read(chunk, 0, 4096);
            if(read == -1) {
               break;
            }

            buffer.write(chunk, 0, read);
         }

         output = new FileOutputStream(targetPath);
         output.write(buffer.toByteArray());
         output.close();
         if(buffer.size() > 0) {
            // Success needs both a non-empty asset and the target file existing after the write.
            result = new File(targetPath).exists() ? 0 : failureCode;
         }
      } catch (Throwable e) {
         // Any Throwable, including errors, ends with the current failure code.
         com.volcengine.mobsecBiz.matrix.pgla.a(16777217, 0, 0, "", new byte[0]);
         result = failureCode;
      } finally {
         if(input != null) {
            try {
               input.close();
            } catch (Throwable e) {
            }
         }

         if(buffer != null) {
            try {
               buffer.close();
            } catch (Throwable e) {
            }
         }

         if(output != null) {
            try {
               output.close();
            } catch (Throwable e) {
            }
         }
      }

      return result;
   }
}
