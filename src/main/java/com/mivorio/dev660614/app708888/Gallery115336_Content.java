/*
 * Shows a swipeable gallery of bundled asset photos, with one PhotoViewerFragment per page, built
 * from three parallel string arrays holding file names, titles and captions. A single
 * caption-visibility flag is passed to new fragments, pushed into live pages on scroll and on the
 * captions menu toggle, and kept across recreation through the saved-instance bundle. Sharing
 * sends a content URI for the asset. Set-as-wallpaper first checks the storage write permission,
 * then copies the asset into public pictures storage, registers it with the media store and offers
 * an attach-data chooser; it falls back to writing the asset straight into WallpaperManager. A
 * receiver for wallpaper-changed broadcasts shows a success toast only while a wallpaper set
 * started here is pending.
 */
package com.mivorio.dev660614.app708888;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class Gallery115336_Content extends MivorioActivity implements ViewPager.OnPageChangeListener {

  /**
   * Static, so all instances share it; its check result is what shouldShowAd returns.
   */
  private static MivorioActivity.LicenseChecker fallbackHelper = new MivorioActivity.LicenseChecker();

  int initialIndex = -1;
  /**
   * When true, onCreate moves the pager to the page given by the "index_position" intent extra.
   */
  private boolean restorePosition = true;
  /**
   * Computed once per instance; it gates the context menu item, the options menu item and
   * setAsWallpaper itself.
   */
  private boolean wallpaperEnabled = !FeatureCheck.isRestricted();
  private boolean shareEnabled = true;
  /**
   * Being false, the captions menu item is removed, and a fresh start (no saved state) begins with
   * captions hidden.
   */
  private boolean captionsEnabled = false;

  PhotoViewPager viewPager;
  PhotoPagerAdapter pagerAdapter;

  /**
   * Registered in onCreate and unregistered in onDestroy, so it listens for the whole life of the
   * activity.
   */
  private final BroadcastReceiver wallpaperReceiver = new WallpaperChangeReceiver();
  /**
   * Set just before a direct WallpaperManager write and cleared on IOException or when the
   * receiver sees the change broadcast.
   */
  private boolean wallpaperPending = false;

  /**
   * The caption state handed to each new fragment and reapplied to pages on scroll, toggle and
   * restore.
   */
  private boolean captionsVisible = captionsEnabled;

  /**
   * Created in onCreate before the adapter is attached, and passed to every fragment that getItem
   * builds.
   */
  private ImageLoader imageLoader = null;

  /**
   * Builds page fragments on demand and keeps a weak reference per position, so the captions
   * toggle can reach live pages without keeping destroyed ones in memory.
   */
  public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Keyed by page position; destroyItem clears the referent but leaves the key, so a lookup can
     * return a reference whose get() is null.
     */
    Map<Integer, WeakReference<Fragment>> fragmentRefs = new HashMap<>();

    public PhotoPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public final Fragment getItem(int position) {

      // create a new fragment instance for the specified position
      Fragment fragment = null;
      Resources resources = getResources();
      if (resources != null) {

        // The three arrays are indexed in parallel, so titles and captions need at least as many
        // entries as the file array, whose length sets getCount.
        String[] fileNames = resources.getStringArray(R.array.Gallery115336_photo_files);
        String[] imageTitles = resources.getStringArray(R.array.Gallery115336_photo_titles);
        String[] captions = resources.getStringArray(R.array.Gallery115336_photo_captions);

        if (fileNames != null && imageTitles != null && captions != null) {

          // The asset path uses the same folder prefix as getPhotoPath, so the shared, wallpaper
          // and displayed images all refer to the same asset.
          fragment = PhotoViewerFragment.newInstance(
              "Gallery115336/gallery_708888_660614_115336/" + fileNames[position],
              imageTitles[position],
              captions[position],
              captionsVisible,
              imageLoader);
        }
      }
      // Returns null when resources or any array are unavailable.
      return fragment;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
      // FragmentStatePagerAdapter hands back the already attached fragment when there is one, so
      // refreshFragment can call this to reach a live page without creating a duplicate.
      PhotoViewerFragment f = (PhotoViewerFragment) super.instantiateItem(container, position);
      if (f != null) {
        WeakReference<Fragment> ref = fragmentRefs.get(position);
        if (ref != null) {
          // Any older reference for this position is cleared before it is replaced.
          ref.clear();
        }

        fragmentRefs.put(position, new WeakReference<Fragment>(f));
      }

      return f;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
      super.destroyItem(container, position, object);
      // Only the referent is cleared, so the captions loop skips this position until it is
      // instantiated again.
      WeakReference<Fragment> ref = fragmentRefs.get(position);
      if (ref != null) {
        ref.clear();
      }
    }

    @Override
    public final int getCount() {
      // The count is read from resources on each call rather than cached.
      return getResources().getStringArray(R.array.Gallery115336_photo_files).length;
    }
  }

  /**
   * The current page gets the current caption state without animation.
   */
  @Override
  public final void onPageScrollStateChanged(int state) {
    viewPager.interceptError = null;
    refreshFragment(viewPager.getCurrentItem(), captionsVisible, false);
  }

  @Override
  public final void onPageSelected(int position) {
  }

  @Override
  public final void onPageScrolled(int position, float v, int positionOffsetPixels) {
    // position is the leftmost visible page, and position + 1 is the page sliding in; on the last
    // page position + 1 equals getCount and refreshFragment ignores it.
    refreshFragment(position, captionsVisible, false);
    refreshFragment(position + 1, captionsVisible, false);
  }

  @Override
  protected final String getActivityTitle() {
    return getString(R.string.Gallery115336_activity_title);
  }

  @Override
  protected final boolean shouldShowAd() {
    return fallbackHelper.check(this, "none");
  }

  @Override
  protected final void setContentLayout() {
    setContentView(R.layout.photo_main);
  }

  @Override
  public final String[] getActivityClasses() {
    return getResources().getStringArray(R.array.activity_000_classes);
  }

  @Override
  protected final String getScreenName() {
    return "Photo";
  }

  @Override
  protected final boolean isHomeEnabled() {
    return true;
  }

  @Override
  protected final int getThemeResource() {
    // Maps the two unpinned detail themes to their pinned versions; any other theme passes through
    // unchanged.
    int themeResource = super.getThemeResource();
    if (themeResource == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
      themeResource = R.style.DetailOverrides_PinnedWithBackgroundImage;
    } else if (themeResource == R.style.DetailOverrides_UnpinnedNoImage) {
      themeResource = R.style.DetailOverrides_PinnedNoImage;
    }

    return themeResource;
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }

  @Override
  public boolean onContextItemSelected(MenuItem item) {
    final int position = viewPager.getCurrentItem();
    boolean isHandled = true;
    if (position != -1) {
      // Group ids match those added in onCreateContextMenu: 1 for wallpaper and 3 for share; group
      // 2 is consumed with no action.
      switch (item.getGroupId()) {
        case 1:
          if (wallpaperEnabled) {
            // The wallpaper is set inside checkStoragePermission, either at once or after the
            // permission result arrives.
            checkStoragePermission();
          }
          break;
        case 2:
          break;
        case 3:
          Intent sendIntent;
          if (shareEnabled) {
            // Returns null when sharing is off or the position has no file, in which case nothing
            // is started.
            sendIntent = createShareIntent(position);
            if (sendIntent != null) {
              startActivity(sendIntent);
            }
          }
          break;
        default:
          isHandled = super.onContextItemSelected(item);
          break;
      }
    } else {
      isHandled = super.onContextItemSelected(item);
    }

    return isHandled;
  }

  /**
   * Builds an ACTION_SEND for a JPEG whose stream is a content URI made of the provider authority
   * followed by the asset path, then wraps it in a chooser; returns null if sharing is off or
   * getPhotoPath finds no file.
   */
  private Intent createShareIntent(int position) {
    Intent sendIntent = null;
    if (shareEnabled) {
      Uri imageUri = null;
      if (shareEnabled) {
        String fileName = getPhotoPath(position);
        if (fileName != "") {
          sendIntent = new Intent(Intent.ACTION_SEND);
          sendIntent.setType("image/jpeg");
          imageUri = Uri.parse("content://com.mivorio.dev660614.app708888.provider.FileAssetProvider/" + fileName);
          sendIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
        }
      }

      if (sendIntent != null) {
        sendIntent = Intent.createChooser(sendIntent, getString(R.string.share_using));
      }
    }

    return sendIntent;
  }

  /**
   * Returns the asset-relative path for a position, or an empty string when the position is out of
   * range or its entry is empty; for example, entry "c.jpg" at position 2 gives the folder prefix
   * plus "/c.jpg".
   */
  private String getPhotoPath(int position) {
    String fileName = "";
    String[] fileNames = getResources().getStringArray(R.array.Gallery115336_photo_files);
    if (position >= 0 && position < fileNames.length && fileNames[position] != "") {
      fileName = "Gallery115336/gallery_708888_660614_115336/" + fileNames[position];
    }

    return fileName;
  }

  /**
   * Takes one of two routes: on GINGERBREAD and later, or when WallpaperFallback prefers a
   * chooser, it copies the photo to storage and offers its media-store URI to an ATTACH_DATA
   * chooser; otherwise it streams the asset straight into WallpaperManager.
   */
  private void setAsWallpaper(final int position) {
    Uri uri = null;
    if (wallpaperEnabled) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperFallback.preferChooser()) {
        if (wallpaperEnabled) {
          String fileName = getPhotoPath(position);
          if (fileName != "") {

            // Copies the asset into public pictures storage under a unique "wallpaper" name and
            // returns its file URI.
            Uri fileUri = saveImageToStorage(position, wallpaperEnabled);
            String filePath = new File(fileUri.getPath()).getAbsolutePath();

            // Looks for an existing media-store row whose DATA column equals the saved file's
            // path.
            Cursor cursor = getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID},
                MediaStore.MediaColumns.DATA + "=? ",
                new String[]{filePath}, null);
            if (cursor != null && cursor.moveToFirst()) {
              int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
              uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
            } else if (new File(filePath).exists()) {
              ContentValues values = new ContentValues();
              values.put(MediaStore.MediaColumns.DATA, filePath);
              uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            }
            if (cursor != null) {
              cursor.close();
            }

            if (uri != null) {
              // ATTACH_DATA with an image type lets the user pick any app that accepts the image,
              // wallpaper pickers among them.
              Intent openWith = new Intent(Intent.ACTION_ATTACH_DATA);
              openWith.setDataAndType(uri, "image/*");
              openWith.putExtra("mimeType", "image/*");
              Intent chooser = Intent.createChooser(openWith, getString(R.string.set_as_chooser_title));
              chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
              try {
                startActivity(chooser);
              } catch (ActivityNotFoundException e) {
                if (WallpaperFallback.shouldShowDialog()) {
                  WallpaperFallback.showDialog(this);
                } else {
                  try {
                    setAsWallpaper_Old(fileName);
                  } catch (NullPointerException ne) {

                  }
                }
              }
            }
          }
        }
      } else {
        String fileName = getPhotoPath(position);
        if (fileName != "") {
          try {
            // Set before setStream so the wallpaper-changed broadcast that follows shows the
            // success toast.
            wallpaperPending = true;
            InputStream assetInput = getResources().getAssets().open(fileName);
            WallpaperManager wpManager = WallpaperManager.getInstance(this);
            try {
              wpManager.setStream(assetInput);
            } finally {
              assetInput.close();
            }
          } catch (IOException e) {
            wallpaperPending = false;
            Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
          }
        }
      }
    }
  }

  /**
   * Writes the asset straight into WallpaperManager, used as the fallback when no chooser target
   * exists.
   */
  private void setAsWallpaper_Old(final String fileName) {
    if (fileName != "") {
      try {
        wallpaperPending = true;
        InputStream assetInput = getResources().getAssets().open(fileName);
        WallpaperManager wpManager = WallpaperManager.getInstance(this);
        try {
          wpManager.setStream(assetInput);
        } finally {
          assetInput.close();
        }
      } catch (IOException e) {
        wallpaperPending = false;
        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
      }
    }
  }

  /**
   * Always set to 2, the same code that onRequestPermissionsResult handles.
   */
  private int permissionRequestCode;

  /**
   * If write permission is already granted, the wallpaper is set at once. If the user denied it
   * before, a dialog explains why and requests it on OK. Otherwise it is requested directly. A
   * grant then continues in onRequestPermissionsResult.
   */
  private void checkStoragePermission() {
    this.permissionRequestCode = 2;

    int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    if (permissionCheck != PackageManager.PERMISSION_GRANTED) {

      if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

        String message = getString(R.string.file_save_permission_request);
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {

          @Override
          public final void onClick(DialogInterface dialog, int which) {
            switch (which) {
              case DialogInterface.BUTTON_POSITIVE:
                ActivityCompat.requestPermissions(Gallery115336_Content.this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    permissionRequestCode);

                break;
              default:
                break;
            }
          }
        };

        // Both buttons share one listener; cancel falls into the default branch and does nothing.
        new android.support.v7.app.AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).create().show();

      } else {
        ActivityCompat.requestPermissions(this,
            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
            2);
      }
    } else {
      setAsWallpaper(viewPager.getCurrentItem());
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.initializeActivity();

    if (savedInstanceState != null) {
      // A saved bundle without the key defaults to captions shown, while a fresh start uses
      // captionsEnabled.
      this.captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
    } else {
      this.captionsVisible = captionsEnabled;
    }

    imageLoader = ImageLoader.create(this);

    IntentFilter wallpaperFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
    registerReceiver(wallpaperReceiver, wallpaperFilter);
    pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());

    viewPager = findViewById(R.id.pager);
    // Converts a 16 dp page gap to pixels for the current density, for example 32 px at density
    // 2.0.
    int marginPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0f,
        getResources().getDisplayMetrics());
    viewPager.setPageMargin(marginPixels);
    viewPager.setAdapter(pagerAdapter);
    viewPager.setOnPageChangeListener(this);
    // -1 means no extra was given, in which case the pager stays on its first page.
    int position = -1;
    if (restorePosition) {
      Bundle extras = getIntent().getExtras();
      if (extras != null) {
        position = extras.getInt("index_position", -1);
      }

      if (position != -1) {
        // false jumps to the page with no smooth-scroll animation.
        viewPager.setCurrentItem(position, false);
      }
    }

    AdBannerLoader.load(this, findViewById(R.id.contentAdLayout),
        AdConfig.AdSize.CONTENT);

  }

  private Uri saveImageToStorage(final int position, boolean isWallpaper) {
    Uri imageUri = null;
    File file = null;

    String fileName = getPhotoPath(position);
    if (fileName != "") {
      Uri fileUri = Uri.parse(fileName);
      if (fileUri != null) {
        String title = fileUri.getLastPathSegment();
        // The extension keeps its dot, so "c.jpg" gives ".jpg"; asset names therefore need a dot.
        String extension = title.substring(title.lastIndexOf("."));

        if (isWallpaper) {
          if (title != null && !"".equals(title)) {
            extension = title.substring(title.lastIndexOf("."));
            // Repeated wallpaper saves become "wallpaper.jpg", "wallpaper1.jpg" and so on, through
            // uniqueFileUri.
            title = "wallpaper";
          } else {
            title = "wallpaper";
            extension = ".jpg";
          }
        } else {
          if (title == null || "".equals(title)) {
            title = "image";
            extension = ".jpg";
          }
        }

        File baseDir;
        // Older builds lack the public-directory call, so the same Pictures subfolder is built by
        // hand under the external storage root.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
          baseDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Goku Chibi");
        } else {
          baseDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures"
              + File.separator + "Goku Chibi");
        }

        if (!baseDir.exists()) {
          // mkdirs also creates any missing parent folders.
          baseDir.mkdirs();
        }

        String dirPath = baseDir.getAbsolutePath();
        String destUri = null;
        if (dirPath != null) {
          destUri = uniqueFileUri(dirPath, title, extension);
        }

        if (destUri != null) {
          imageUri = Uri.parse(destUri);
          if (imageUri != null) {
            file = new File(imageUri.getPath());
          }
        }

        if (file != null) {
          try {
            AssetFileDescriptor assetFd = getResources().getAssets().openFd(fileName);
            copyAssetToFile(assetFd, file);
            // Asks the media scanner to index the new file so galleries show it and the
            // media-store query in setAsWallpaper can find it.
            Intent mediaScanIntent = new Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            mediaScanIntent.setData(imageUri);
            this.sendBroadcast(mediaScanIntent);
          } catch (IOException e) {
            e.printStackTrace();
          }
        }
      }
    }

    return imageUri;
  }

  /**
   * Copies the asset stream to the file in 8 KB chunks through buffered streams; errors are
   * printed and rethrown, and both streams are closed in the finally block.
   */
  private static void copyAssetToFile(AssetFileDescriptor assetFd, File destFile)
      throws IOException {
    InputStream in = null;
    OutputStream out = null;
    try {
      byte[] buf = new byte[8192];
      in = new BufferedInputStream(assetFd.createInputStream());
      out = new BufferedOutputStream(new FileOutputStream(destFile));
      int n = 0;
      while ((n = in.read(buf)) != -1) {
        out.write(buf, 0, n);
      }
    } catch (IOException e) {
      e.printStackTrace();
      throw e;
    } finally {
      try {
        if (in != null) {
          in.close();
        }
        if (out != null) {
          out.close();
        }
      } catch (IOException ioe) {
        ioe.printStackTrace();
        throw ioe;
      }
    }
  }

  private static String uniqueFileUri(String basePath, String baseName, String baseExtension) {
    String fileUri = "file://" + basePath;
    String fileName = baseName + baseExtension;
    File file = new File(basePath, fileName);
    int duplicateCount = 0;

    while (file.exists()) {
      duplicateCount++;
      fileName = baseName + String.valueOf(duplicateCount) + baseExtension;
      file = new File(basePath, fileName);
    }

    fileUri = fileUri + File.separator + fileName;

    return fileUri;
  }

  /**
   * Positions outside 0 to getCount - 1 are ignored; otherwise the live fragment, or a newly made
   * one, gets the caption state, and fragmentRefs is updated along the way.
   */
  private void refreshFragment(int position, boolean showCaptions, boolean animate) {
    if (position >= 0) {
      if (position < pagerAdapter.getCount()) {

        PhotoViewerFragment f =
            (PhotoViewerFragment) pagerAdapter.instantiateItem(viewPager, position);
        if (f != null) {
          f.updateCaptions(showCaptions, animate);
        }
      }
    }
  }

  @Override
  public void onCreateContextMenu(ContextMenu menu, View v,
      ContextMenu.ContextMenuInfo menuInfo) {
    super.onCreateContextMenu(menu, v, menuInfo);

    menu.setHeaderTitle(R.string.photo_context_menu_title);

    if (wallpaperEnabled) {
      // Group 1 is wallpaper and group 3 is share, the ids onContextItemSelected switches on.
      menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
    }

    if (shareEnabled) {
      menu.add(3, 0, 0, R.string.photo_context_menu_share);
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {

    MenuInflater inflater = getMenuInflater();
    // Items are removed after inflation when their feature flag is off, and share is added in code
    // so it appears as an action-bar icon.
    inflater.inflate(R.menu.photo_viewer_options_menu, menu);
    if (menu != null) {
      if (!captionsEnabled) {
        menu.removeItem(R.id.captions);
      }

      if (!wallpaperEnabled) {
        menu.removeItem(R.id.set_as_wallpaper);
      }
    }

    if (shareEnabled) {
      MenuItem shareItem =
          menu.add(Menu.NONE, R.id.share, Menu.NONE, R.string.options_menu_share);
      if (shareItem != null) {
        shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        if (shareItem != null) {
          shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
          shareItem.setIcon(R.drawable.ic_share_black_24dp);
        }
      }
    }

    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    boolean isHandled = true;
    Intent sendIntent;
    switch (item.getItemId()) {
      case R.id.captions:

        // Only the current page animates; other live pages reached through weak references change
        // at once, and pages rebuilt later pick up the flag in getItem.
        this.captionsVisible = !this.captionsVisible;
        int position =  viewPager.getCurrentItem();
        refreshFragment(position, captionsVisible, true);
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
          WeakReference<Fragment> ref = pagerAdapter.fragmentRefs.get(i);
          PhotoViewerFragment f = (ref != null) ? (PhotoViewerFragment) ref.get() : null;
          if (i != position  && f != null) {
            f.updateCaptions(captionsVisible, false);
          }
        }

        break;
      case R.id.share:
        sendIntent = createShareIntent(viewPager.getCurrentItem());
        startActivity(sendIntent);
        break;
      case R.id.set_as_wallpaper:
        // Same permission-gated path as the context menu's wallpaper item.
        checkStoragePermission();
        break;
      default:
        isHandled = super.onOptionsItemSelected(item);
    }

    return isHandled;
  }

  /**
   * Fires on any wallpaper change in the system, but toasts only while a set started by this
   * activity is pending, then clears the flag.
   */
  private final class WallpaperChangeReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
      if (wallpaperPending) {
        Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
        wallpaperPending = false;
      }
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    switch (requestCode) {
      // Matches the request code used in checkStoragePermission; an empty result array, as for a
      // cancelled request, does nothing.
      case 2:

        if (grantResults.length > 0
            && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

          setAsWallpaper(viewPager.getCurrentItem());
        }
        break;

      default:
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Pairs with the registerReceiver call in onCreate.
    unregisterReceiver(wallpaperReceiver);
  }

  @Override
  protected void onStart() {
    super.onStart();
  }

  @Override
  protected void onStop() {
    super.onStop();
  }

  @Override
  public void onSaveInstanceState(Bundle savedState) {
    super.onSaveInstanceState(savedState);
    if (savedState != null) {
      // Stored under the same "CaptionState" key that onCreate and onRestoreInstanceState read.
      savedState.putBoolean("CaptionState", this.captionsVisible);
    }
  }

  @Override
  protected void onRestoreInstanceState(Bundle savedState) {
    if (savedState != null) {
      // Reads the same key with the same default of true as onCreate.
      this.captionsVisible = savedState.getBoolean("CaptionState", true);
    }

    super.onRestoreInstanceState(savedState);
  }
}
