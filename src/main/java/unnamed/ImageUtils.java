/*
 * Loads an image from a content URI into a Bitmap, turns it upright from its EXIF orientation and
 * shrinks it so its longer edge is at most 2048 pixels, and can write a Bitmap into the app cache
 * as WebP, falling back to JPEG. loadBitmap opens the URI three times in turn: once to read the
 * bounds, once to decode the pixels and once inside applyExifRotation to read EXIF, because each
 * reader uses up its stream. loadBitmapSimple skips the bounds check and the rotation. Most
 * failures are logged and become a null or false result, or the unchanged input bitmap, instead of
 * an exception.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import kotlin.text.StringsKt;

/**
 * Holds no state besides INSTANCE, which gives callers one shared object, and every method works
 * only on its arguments.
 */
public final class ImageUtils {
   public static final ImageUtils INSTANCE = new ImageUtils();

   /**
    * Returns null when a stream cannot be opened, the bounds are not positive, decoding fails or a
    * caught exception or OutOfMemoryError occurs. Otherwise it returns the rotated and scaled
    * bitmap, which is the decoded object itself when neither rotation nor scaling was needed.
    */
   public final Bitmap loadBitmap(Context context, Uri uri) {
      InputStream inputStream = null;

      try {
         Log.d("ImageUtils", "开始处理图片URI: " + uri);
         inputStream = context.getContentResolver().openInputStream(uri);
         if (inputStream == null) {
            Log.e("ImageUtils", "无法打开图片输入流");
            return null;
         }

         // First pass only reads the bounds to validate the image
         BitmapFactory.Options optionsBounds = new BitmapFactory.Options();
         optionsBounds.inJustDecodeBounds = true;
         BitmapFactory.decodeStream(inputStream, null, optionsBounds);
         // The bounds pass has used up this stream, so it is closed here and a fresh one is opened
         // below for the real decode. The finally block only closes whichever stream the variable
         // holds last.
         inputStream.close();
         int imageWidth = optionsBounds.outWidth;
         int imageHeight = optionsBounds.outHeight;
         Log.d("ImageUtils", "图片信息 - 尺寸: " + imageWidth + "x" + imageHeight + ", 类型: " + optionsBounds.outMimeType);
         // BitmapFactory reports -1 for both sizes when the data cannot be read as an image, so
         // this rejects non-image content before the costly full decode.
         if (imageWidth <= 0 || imageHeight <= 0) {
            Log.e("ImageUtils", "无效的图片尺寸");
            return null;
         }

         inputStream = context.getContentResolver().openInputStream(uri);
         if (inputStream == null) {
            Log.e("ImageUtils", "重新打开图片输入流失败");
            return null;
         }

         // Decodes at full resolution with the default ARGB_8888 config, at 4 bytes per pixel. For
         // example, 4096x3072 takes 50,331,648 bytes, which sizeInKb reports as 49152 KB.
         Bitmap originalBitmap = BitmapFactory.decodeStream(inputStream);
         if (originalBitmap == null) {
            Log.e("ImageUtils", "图片解码失败");
            return null;
         }

         int originalSizeKb = sizeInKb(originalBitmap);
         Log.d("ImageUtils", "原始图片尺寸: " + originalBitmap.getWidth() + "x" + originalBitmap.getHeight() + ", 大小: " + originalSizeKb + "KB");
         // Rotation runs before scaling. scaleDown limits the longer edge, so after a 90 or 270
         // degree turn it still limits the right edge. For example, 4096x3072 with orientation 6
         // becomes 3072x4096 and then 1536x2048.
         Bitmap processedBitmap = applyExifRotation(context, uri, originalBitmap);
         Bitmap resultBitmap = scaleDown(processedBitmap, 2048);
         if (resultBitmap != null) {
            int newWidth = resultBitmap.getWidth();
            int newHeight = resultBitmap.getHeight();
            int newSizeKb = sizeInKb(resultBitmap);
            Log.d("ImageUtils", "处理后图片尺寸: " + newWidth + "x" + newHeight + ", 大小: " + newSizeKb + "KB");
            int compressionRatio = 0;
            if (originalSizeKb > 0) {
               // The float result is truncated toward zero. Traced for 49152 KB scaled to
               // 2048x1536, which is 12288 KB: (49152 - 12288) / 49152 * 100 = 75. The guard
               // avoids dividing by zero for bitmaps under 1 KB.
               compressionRatio = (int)((float)(originalSizeKb - newSizeKb) / (float)originalSizeKb * 100);
            }

            Log.d("ImageUtils", "图片处理完成 - 原始: " + originalSizeKb + "KB → 处理后: " + newSizeKb + "KB, 压缩率: " + compressionRatio + "%");
         }

         return resultBitmap;
      } catch (SecurityException e) {
         Log.e("ImageUtils", "图片访问权限异常: " + e.getMessage());
      } catch (FileNotFoundException e) {
         Log.e("ImageUtils", "图片文件未找到: " + e.getMessage());
      } catch (OutOfMemoryError e) {
         Log.e("ImageUtils", "图片处理内存不足: " + e.getMessage());
         // Asks for a collection after the failed allocation, then falls through to the final
         // return null.
         System.gc();
      } catch (IllegalArgumentException e) {
         Log.e("ImageUtils", "图片参数异常: " + e.getMessage());
      } catch (IOException e) {
         Log.e("ImageUtils", "图片IO异常: " + e.getMessage());
      } catch (Exception e) {
         Log.e("ImageUtils", "图片处理失败: " + e.getMessage());
         e.printStackTrace();
      } finally {
         if (inputStream != null) {
            try {
               inputStream.close();
            } catch (Exception closeException) {
               Log.w("ImageUtils", "关闭输入流时发生异常: " + closeException.getMessage());
            }
         }

      }

      return null;
   }

   /**
    * Opens the URI only once and never reads EXIF, so the image keeps its stored orientation. Only
    * Exception is caught, so an OutOfMemoryError from decoding or scaling reaches the caller.
    */
   public final Bitmap loadBitmapSimple(Context context, Uri uri) {
      InputStream inputStream = null;

      try {
         Log.d("ImageUtils", "使用简化方法处理图片URI: " + uri);
         inputStream = context.getContentResolver().openInputStream(uri);
         if (inputStream == null) {
            Log.e("ImageUtils", "简化方法：无法打开图片输入流");
            return null;
         }

         Bitmap originalBitmap = BitmapFactory.decodeStream(inputStream);
         if (originalBitmap == null) {
            Log.e("ImageUtils", "简化方法：图片解码失败");
            return null;
         }

         Log.d("ImageUtils", "简化方法：原始图片尺寸: " + originalBitmap.getWidth() + "x" + originalBitmap.getHeight());
         Bitmap resultBitmap = scaleDown(originalBitmap, 2048);
         if (resultBitmap != null) {
            Log.d("ImageUtils", "简化方法：处理后图片尺寸: " + resultBitmap.getWidth() + "x" + resultBitmap.getHeight());
         }
         return resultBitmap;
      } catch (Exception e) {
         Log.e("ImageUtils", "简化方法图片处理失败: " + e.getMessage());
      } finally {
         if (inputStream != null) {
            try {
               inputStream.close();
            } catch (Exception closeException) {
               Log.w("ImageUtils", "简化方法关闭输入流时发生异常: " + closeException.getMessage());
            }
         }

      }

      return null;
   }

   /**
    * Reads EXIF through its own new stream on the URI, so the caller's streams are not involved.
    * Returns a new rotated bitmap, or the very same input object when no rotation applies or
    * anything fails, and the input is never recycled here.
    */
   public final Bitmap applyExifRotation(Context context, Uri uri, Bitmap bitmap) {
      if (bitmap == null) {
         return null;
      } else {
         InputStream inputStream = null;

         try {
            try {
               inputStream = context.getContentResolver().openInputStream(uri);
               if (inputStream == null) {
                  Log.w("ImageUtils", "无法打开图片输入流，跳过旋转处理");
                  return bitmap;
               }

               ExifInterface exif = new ExifInterface(inputStream);
               // A missing tag defaults to 1. The value 0 is also treated as upright.
               int orientation = exif.getAttributeInt("Orientation", 1);
               Log.d("ImageUtils", "图片EXIF旋转信息: " + orientation);
               if (orientation == 0 || orientation == 1) {
                  Log.d("ImageUtils", "图片无需旋转");
                  return bitmap;
               }

               // EXIF orientation: 3 = 180°, 6 = 90° clockwise, 8 = 270° clockwise
               Matrix matrix = new Matrix();
               switch (orientation) {
                  case 3:
                     matrix.postRotate(180.0F);
                     Log.d("ImageUtils", "图片需要旋转180度");
                     break;
                  case 6:
                     matrix.postRotate(90.0F);
                     Log.d("ImageUtils", "图片需要顺时针旋转90度");
                     break;
                  case 8:
                     matrix.postRotate(270.0F);
                     Log.d("ImageUtils", "图片需要顺时针旋转270度");
                     break;
                  // The mirrored EXIF orientations (2, 4, 5 and 7) and any other value leave the
                  // bitmap untouched.
                  default:
                     Log.d("ImageUtils", "不支持的旋转类型: " + orientation + "，跳过旋转");
                     return bitmap;
               }

               // Filtering is on for smoother results. For 90 and 270 degrees the width and height
               // swap, so 4000x3000 becomes 3000x4000.
               Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
               Log.d("ImageUtils", "图片旋转完成: " + bitmap.getWidth() + "x" + bitmap.getHeight() + " → " + rotatedBitmap.getWidth() + "x" + rotatedBitmap.getHeight());
               return rotatedBitmap;
            } finally {
               if (inputStream != null) {
                  try {
                     inputStream.close();
                  } catch (Exception closeException) {
                     Log.w("ImageUtils", "关闭输入流时发生异常: " + closeException.getMessage());
                  }
               }

            }
         } catch (IOException e) {
            Log.w("ImageUtils", "读取EXIF信息时IO异常: " + e.getMessage() + "，跳过旋转处理");
            return bitmap;
         } catch (SecurityException e) {
            Log.w("ImageUtils", "访问EXIF信息时权限异常: " + e.getMessage() + "，跳过旋转处理");
            return bitmap;
         } catch (IllegalArgumentException e) {
            Log.w("ImageUtils", "EXIF信息参数异常: " + e.getMessage() + "，跳过旋转处理");
            return bitmap;
         } catch (OutOfMemoryError e) {
            Log.e("ImageUtils", "旋转图片时内存不足: " + e.getMessage() + "，返回原图");
            return bitmap;
         } catch (Exception e) {
            Log.e("ImageUtils", "处理图片旋转时发生未知异常: " + e.getMessage() + "，返回原图");
            e.printStackTrace();
            return bitmap;
         }
      }
   }

   /**
    * Encodes at quality 85 and replaces any existing file at the path. Returns the result of
    * compress, or false if opening, writing or closing throws.
    */
   public final boolean saveAsJpeg(Bitmap bitmap, File file) {
      try {
         Log.d("ImageUtils", "尝试保存为JPG格式...");
         FileOutputStream outputStream = new FileOutputStream(file);
         boolean compressed = bitmap.compress(Bitmap.CompressFormat.JPEG, 85, outputStream);
         outputStream.close();
         if (compressed) {
            Log.d("ImageUtils", "JPG压缩成功，质量: 85%");
         } else {
            Log.e("ImageUtils", "JPG压缩失败");
         }

         return compressed;
      } catch (Exception e) {
         Log.e("ImageUtils", "JPG保存异常: " + e.getMessage());
         return false;
      }
   }

   public final boolean saveAsWebp(Bitmap bitmap, File file) {
      boolean result = false;
      try {
         Log.d("ImageUtils", "尝试保存为WebP格式...");
         FileOutputStream outputStream = new FileOutputStream(file);
         boolean compressed;

         try {
            // API 30 added WEBP_LOSSY and deprecated WEBP, and older systems fall back to the
            // legacy WEBP constant. NoSuchFieldError is caught in case the chosen constant is
            // missing at runtime.
            compressed = bitmap.compress(Build.VERSION.SDK_INT >= 30 ? Bitmap.CompressFormat.WEBP_LOSSY : Bitmap.CompressFormat.WEBP, 85, outputStream);
         } catch (NoSuchFieldError e) {
            Log.w("ImageUtils", "当前系统不支持WebP格式: " + e.getMessage());
            compressed = false;
         } catch (Exception e) {
            Log.w("ImageUtils", "WebP压缩过程异常: " + e.getMessage());
            compressed = false;
         }

         // The stream is closed whether or not compress succeeded, and the result is reported only
         // after that.
         outputStream.close();
         if (compressed) {
            Log.d("ImageUtils", "WebP压缩成功，质量: 85%");
         } else {
            Log.w("ImageUtils", "WebP压缩失败");
         }

         result = compressed;
      } catch (Exception e) {
         Log.w("ImageUtils", "WebP保存异常: " + e.getMessage());
      }

      return result;
   }

   /**
    * Derives the cache name by dropping the last extension, so "photo.png" gives "photo.webp" and
    * "a.tar.gz" gives "a.tar.webp", while a name without a dot keeps its whole text. Returns the
    * written file, or null when both encoders fail or an exception occurs.
    */
   public final File saveToCache(Bitmap bitmap, String fileName, Context context) {
      try {
         File cacheDir = context.getCacheDir();
         int beforeSizeKb = sizeInKb(bitmap);
         Log.d("ImageUtils", "开始保存图片: " + bitmap.getWidth() + "x" + bitmap.getHeight() + ", 内存大小: " + beforeSizeKb + "KB");
         File webpFile = new File(cacheDir, StringsKt.substringBeforeLast(fileName, ".", fileName) + ".webp");
         if (saveAsWebp(bitmap, webpFile)) {
            // The file length in bytes is truncated to whole KB and compared with the in-memory
            // size, not an earlier file size. For example, 12288 KB in memory and a 614400-byte
            // file give 600 KB and (12288 - 600) / 12288 * 100 = 95.
            int afterSize = (int)(webpFile.length() / 1024);
            int compressionRatio = 0;
            if (beforeSizeKb > 0) {
               compressionRatio = (int)((float)(beforeSizeKb - afterSize) / (float)beforeSizeKb * 100);
            }

            Log.d("ImageUtils", "WebP保存成功: " + webpFile.getName());
            Log.d("ImageUtils", "文件大小对比 - 内存: " + beforeSizeKb + "KB → WebP文件: " + afterSize + "KB, 压缩率: " + compressionRatio + "%");
            return webpFile;
         }

         // Fall back to JPEG when WebP encoding is unavailable or fails
         File jpgFile = new File(cacheDir, StringsKt.substringBeforeLast(fileName, ".", fileName) + ".jpg");
         if (saveAsJpeg(bitmap, jpgFile)) {
            int afterSize = (int)(jpgFile.length() / 1024);
            int compressionRatio = 0;
            if (beforeSizeKb > 0) {
               compressionRatio = (int)((float)(beforeSizeKb - afterSize) / (float)beforeSizeKb * 100);
            }

            Log.d("ImageUtils", "WebP保存失败，JPG保存成功: " + jpgFile.getName());
            Log.d("ImageUtils", "文件大小对比 - 内存: " + beforeSizeKb + "KB → JPG文件: " + afterSize + "KB, 压缩率: " + compressionRatio + "%");
            return jpgFile;
         }

         Log.e("ImageUtils", "所有格式保存都失败");
         return null;
      } catch (Exception e) {
         Log.e("ImageUtils", "保存图片异常: " + e.getMessage());
         e.printStackTrace();
         return null;
      }
   }

   /**
    * Counts decoded pixel bytes, not encoded file size. Integer division truncates, so a bitmap
    * under 1024 bytes gives 0, which is why callers check for a positive size before dividing.
    */
   public final int sizeInKb(Bitmap bitmap) {
      return bitmap.getByteCount() / 1024;
   }

   /**
    * Returns the same object when the longer edge already fits within maxEdgePx. Otherwise it
    * scales both edges by one ratio, keeping the aspect ratio.
    */
   public final Bitmap scaleDown(Bitmap bitmap, int maxEdgePx) {
      if (bitmap == null) {
         return null;
      } else {
         int w = bitmap.getWidth();
         int h = bitmap.getHeight();
         int bigEdge = Math.max(w, h);
         if (bigEdge <= maxEdgePx) {
            Log.d("ImageUtils", "图片尺寸已符合要求，无需缩放");
            return bitmap;
         } else {
            // Each edge is truncated after multiplying by the ratio. Traced for 4096x3072 with a
            // limit of 2048: the ratio is 0.5, which gives 2048x1536, and the log shows 50%.
            float ratio = (float)maxEdgePx / (float)bigEdge;
            int newW = (int)((float)w * ratio);
            int newH = (int)((float)h * ratio);
            int originalSizeKb = sizeInKb(bitmap);
            Log.d("ImageUtils", "开始缩放图片: " + w + "x" + h + "(" + originalSizeKb + "KB) → " + newW + "x" + newH + ", 缩放比例: " + (int)(ratio * (float)100) + "%");

            try {
               Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, newW, newH, true);
               int scaledSizeKb = sizeInKb(scaledBitmap);
               int reductionPercent = 0;
               if (originalSizeKb > 0) {
                  reductionPercent = (int)((float)(originalSizeKb - scaledSizeKb) / (float)originalSizeKb * 100);
               }

               Log.d("ImageUtils", "缩放完成: " + scaledBitmap.getWidth() + "x" + scaledBitmap.getHeight() + ", 大小: " + scaledSizeKb + "KB, 压缩率: " + reductionPercent + "%");
               return scaledBitmap;
            } catch (OutOfMemoryError e) {
               Log.e("ImageUtils", "缩放时内存不足，返回原图");
               e.printStackTrace();
               return bitmap;
            }
         }
      }
   }
}
