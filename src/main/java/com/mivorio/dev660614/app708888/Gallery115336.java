/*
 * Shows a grid of photo thumbnails read from the app's assets, and lets the user open a photo, set
 * it as wallpaper or share it. onCreate sizes the thumbnails from the display and builds a
 * RecyclerView around PhotoIndexAdapter. Each view holder opens a content screen on tap and fills
 * a context menu whose item id is the adapter position. onContextItemSelected reads that id back:
 * the wallpaper group may first wait on a storage-permission request, keeping the position in
 * pendingPosition for onRequestPermissionsResult, and the share group builds a send intent.
 * setAsWallpaper either streams the asset straight into WallpaperManager or copies it into the
 * public Pictures folder and offers it to an ACTION_ATTACH_DATA chooser. The wallpaperPending flag
 * is shared with a receiver for ACTION_WALLPAPER_CHANGED, which toasts success once after a direct
 * set.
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
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Gallery115336 extends MivorioActivity {

    // Activity parameters //
    private static MivorioActivity.LicenseChecker checker = new MivorioActivity.LicenseChecker();
    /**
     * -1 means not looked up yet; onCreate fills it from NavigationHelper only while it still
     * holds -1.
     */
    int activityIndex = -1;
    PhotoIndexAdapter adapter;
    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;
    /**
     * Set to 2 just before a storage-permission request so the rationale dialog's callback can
     * pass it on; 2 is the code onRequestPermissionsResult handles.
     */
    int requestCode;
    /**
     * Holds the tapped item's position while the permission request is answered, because that
     * answer arrives later in onRequestPermissionsResult with no position of its own.
     */
    private int pendingPosition;
    private int savedIndex = -1;
    /**
     * Computed once when the activity is constructed; it decides whether the wallpaper menu entry
     * exists and whether setAsWallpaper does anything.
     */
    private boolean canSetWallpaper = !FeatureCheck.isRestricted();
    private boolean canShare = true;
    /**
     * True only from a direct WallpaperManager.setStream call until the next wallpaper-changed
     * broadcast or a failed set, so the success toast belongs to that one call.
     */
    private boolean wallpaperPending = false;
    private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();
    /**
     * Stays 0 until onCreate measures the display; view holders read it for their layout size, so
     * the adapter must be created after it is set.
     */
    private int thumbnailSize = 0;
    private int spanCount = 0;
    /**
     * 1 selects a grid with spacing decoration; 0 or any other value selects a single-column list.
     */
    private int layoutMode = 1;

    /**
     * This method will save a file from assets and copy it to the
     * Pictures directory, ensuring that it will be added to the
     * Gallery.
     *
     * If a file already exists with the same file name 1 will be
     * added to the file name to prevent overwriting existing photos.
     *
     * If the file is a wallpaper then wallpaper will be set as
     * the file name and the extension akept in place.
     *
     * @param position The item number for the asset photo.
     * @param isWallpaper Whether the file is a wallpaper or not.
     * @return The Uri of the file saved to pictures.
     */
    private Uri copyAssetToPictures(int position, boolean isWallpaper) {
        File file = null;
        Uri uri = null;

        // Same asset-relative path is used twice below: its last segment names the copy, and the
        // whole string opens the asset descriptor.
        String photoPath = getPhotoAssetPath(position);

        if (photoPath != "") {
            // If the photoPath is a valid URI we can go ahead //
            uri = Uri.parse(photoPath);
            if (uri != null) {
                // Extract the original filename and extension //
                String originalName = uri.getLastPathSegment();
                // Extension keeps its dot, so an asset named beach.png gives ".png".
                String extension = originalName.substring(originalName.lastIndexOf("."));

                // A wallpaper copy drops the original name but keeps its extension: beach.png is
                // saved as wallpaper.png, or wallpaper1.png if that already exists.
                if (isWallpaper) {
                    // Wallpaper file //
                    if (originalName != null && !"".equals(originalName)) {
                        extension = originalName.substring(originalName.lastIndexOf("."));
                        originalName = "wallpaper";
                    } else {
                        originalName = "wallpaper";
                        extension = ".jpg";
                    }
                } else {
                    // Normal file //
                    if (originalName == null || "".equals(originalName)) {
                        originalName = "image";
                        extension = ".jpg";
                    }
                }

                // Retrieve, or create if necessary, the pictures directory //
                File picturesDir;

                // FROYO (API 8) added getExternalStoragePublicDirectory; earlier releases build
                // the same folder by hand under the storage root.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    // Access pictures directory via public access method //
                    picturesDir = new File(Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES), File.separator + "Goku Chibi");
                } else {
                    // Access pictures directory using public path //
                    picturesDir = new File(Environment.getExternalStorageDirectory() +
                            File.separator + Environment.DIRECTORY_PICTURES + File.separator + "Goku Chibi");
                }

                // Created with any missing parents on first use, so uniqueFilePath always probes
                // an existing directory when this succeeds.
                if (!picturesDir.exists()) {
                    picturesDir.mkdirs();
                }

                String path = picturesDir.getAbsolutePath();
                if (path != null) {
                    // Get the path as a unique file path //
                    path = uniqueFilePath(path, originalName, extension);
                }

                // Build the file URI //
                if (path != null) {
                    // uri now points at the new copy instead of the asset; the scanner broadcast
                    // and the return value both use it.
                    uri = Uri.parse(path);
                    if (uri != null) {
                        file = new File(uri.getPath());
                    }
                } else {
                    uri = null;
                }

                if (file != null) {
                    try {
                        // openFd gives a descriptor onto the asset; AssetManager can only do this
                        // for assets stored uncompressed, and throws an IOException otherwise,
                        // which is printed here.
                        copyStream(getResources().getAssets().openFd(photoPath), file);
                        // Add the new file to the Media Content Provider //
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return uri;
    }

    /**
     * Maps a grid position to an entry of the photo_files array and prefixes the asset folder; an
     * empty entry yields "". The position comes from the index grid, so this array is indexed in
     * parallel with the adapter's photo_index_files array and must be at least as long.
     */
    private String getPhotoAssetPath(int position) {
        String photoPath = null;
        String[] photoArray = getResources().getStringArray(R.array.Gallery115336_photo_files);

        String fileName = photoArray[position];
        if (fileName != "") {
            photoPath = "Gallery115336/gallery_708888_660614_115336/" + fileName;
        } else {
            photoPath = "";
        }

        return photoPath;
    }

    private static String uniqueFilePath(String directory, String name, String extension) {
        int counter = 0;
        String fileName = name + extension;
        File file = new File(directory, fileName);

        while (file.exists()) {
            counter++;
            fileName = name + counter + extension;
            file = new File(directory, fileName);
        }

        return "file://" + directory + File.separator + fileName;
    }

    /**
     * Copies the whole asset through an 8 KiB buffer; both streams are closed in finally. An
     * IOException is printed and rethrown, and one thrown while closing replaces any earlier one
     * from the loop.
     */
    private static void copyStream(AssetFileDescriptor source, File destination) throws IOException {
        BufferedInputStream bufferedInputStream = null;
        BufferedOutputStream bufferedOutputStream = null;
        try {
            byte buffer[] = new byte[8 * 1024];

            bufferedInputStream = new BufferedInputStream(source.createInputStream());
            bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(destination));

            int len;
            while ((len = bufferedInputStream.read(buffer)) != -1) {
                bufferedOutputStream.write(buffer, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (bufferedInputStream != null) {
                    bufferedInputStream.close();
                }
                if (bufferedOutputStream != null) {
                    bufferedOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    /**
     * Two routes: before GINGERBREAD, unless WallpaperFallback.preferChooser() says otherwise, the
     * asset is streamed straight into WallpaperManager; otherwise it is copied to Pictures and
     * handed to a "set as" chooser, with the direct stream as a fallback.
     */
    private void setAsWallpaper(int position) {


        if (canSetWallpaper) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperFallback.preferChooser()) {
                String photoPath = getPhotoAssetPath(position);
                if (photoPath != "") {
                    InputStream is = null;
                    try {
                        // Set before setStream so the wallpaper-changed broadcast that the set
                        // triggers finds it true and shows the success toast.
                        wallpaperPending = true;
                        is = getResources().getAssets().open(photoPath);
                        WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
                        try {
                            wallpaperManager.setStream(is);
                        } finally {
                            is.close();
                        }
                    } catch (IOException e) {
                        // Cleared on failure so no success toast appears later for a wallpaper
                        // that was never set.
                        wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            } else {
                if (canSetWallpaper) {
                    String photoPath = getPhotoAssetPath(position);
                    // The copy made below is named wallpaper, because canSetWallpaper, passed as
                    // isWallpaper, is always true inside this branch.
                    if (photoPath != "") {
                        // If the photoPath is a valid URI we can go ahead //
                        Uri uri = copyAssetToPictures(position, canSetWallpaper);

                        // Find the Image URI that corresponds to the photoPath and pass that to the ACTION_ATTACH_DATA intent  //
                        File file = new File(uri.getPath());
                        String path = file.getAbsolutePath();
                        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID},
                                MediaStore.Images.Media.DATA + "=? ",
                                new String[]{path}, null);

                        // If the image is already in the Media Content Provider use this automatically              //
                        // otherwise add a new entry for it.                                                          //
                        if (cursor != null && cursor.moveToFirst()) {
                            // Turns the row id into a content URI, e.g. id 42 gives
                            // EXTERNAL_CONTENT_URI/42.
                            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                            uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
                        } else if (file.exists()) {
                            // No row yet but the copy exists, so a new row is inserted with just
                            // its path; insert returns that row's URI.
                            ContentValues values = new ContentValues();
                            values.put(MediaStore.Images.Media.DATA, path);
                            uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        }
                        if (cursor != null) {
                            cursor.close();
                        }

                        if (uri != null) {
                            // ACTION_ATTACH_DATA with an image type lets any installed app that
                            // accepts images offer to use it; the chooser gives the user the pick
                            // of those apps.
                            Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                            intent.setDataAndType(uri, "image/*");
                            intent.putExtra("mimeType", "image/*");
                            intent = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                            // NEW_TASK lets the chooser start in its own task.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            try {
                                startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                // Reached when no app handles the intent: WallpaperFallback
                                // decides between its own dialog and a direct set of the asset
                                // stream, as on the older route.
                                if (WallpaperFallback.shouldShowDialog()) {
                                    WallpaperFallback.showDialog(this);
                                } else {
                                    try {
                                        if (photoPath != "") {
                                            InputStream is = null;
                                            try {
                                                wallpaperPending = true;
                                                is = getResources().getAssets().open(photoPath);
                                                WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
                                                try {
                                                    wallpaperManager.setStream(is);
                                                } finally {
                                                    is.close();
                                                }
                                            } catch (IOException e1) {
                                                wallpaperPending = false;
                                                Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                            }
                                        }
                                    } catch (NullPointerException f) {
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    //-----------------------------------------------------------------------------------------//
    //                                   PhotoIndexAdapter                                     //
    //-----------------------------------------------------------------------------------------//

    public final class PhotoIndexAdapter extends RecyclerView.Adapter {

        private final LayoutInflater inflater;
        private ImageLoader imageLoader = null;

        private Context context;
        /**
         * Item count and thumbnail paths both come from this array, read once when the adapter is
         * built, through the outer activity's resources.
         */
        int fileArrayId = R.array.Gallery115336_photo_index_files;
        Resources resources = getResources();
        String[] fileNames = resources.getStringArray(fileArrayId);

        public PhotoIndexAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
            imageLoader = ImageLoader.create(context);
        }

        @Override
        public final int getItemCount() {
            return fileNames.length;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            // Every holder comes from onCreateViewHolder below, so the cast always finds a
            // PhotoViewHolder.
            PhotoViewHolder photoViewHolder = (PhotoViewHolder)holder;
            if (photoViewHolder != null) {
                if (photoViewHolder.thumbnail != null) {
                    String fileName = "Gallery115336/gallery_708888_660614_115336/" + fileNames[position];

                    ImageViewCallback callback = new ImageViewCallback(photoViewHolder.thumbnail, fileName);
                    // The tag records the file this view is waiting on; a cached result clears it
                    // at once, while a null result leaves it set until the callback handles the
                    // load.
                    photoViewHolder.thumbnail.setTag(fileName);
                    BitmapDrawable image = imageLoader.load(fileName, callback);
                    if (image != null) {
                        photoViewHolder.thumbnail.setImageDrawable(image);
                        photoViewHolder.thumbnail.setTag(null);
                    }
                }
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Inflated with the parent for layout params but not attached, because RecyclerView
            // attaches holder views itself.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.index_grid_entry, parent, false);
            PhotoViewHolder holder = new PhotoViewHolder(view);

            return holder;
        }

        //-----------------------------------------------------------------------------------------//
        //                                    ViewHolder                                           //
        //-----------------------------------------------------------------------------------------//

        public final class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {

            ImageView thumbnail = null;

            public PhotoViewHolder(View view) {
                super(view);
                view.setOnClickListener(this);
                // The long-press menu is registered only when at least one of its two entries will
                // be offered.
                if (canSetWallpaper || canShare) {
                    view.setOnCreateContextMenuListener(this);
                }
                thumbnail = view.findViewById(R.id.thumbnail);
                if (thumbnail != null) {
                    // Square cells of the size onCreate computed, so a row of spanCount cells
                    // spans the display width.
                    thumbnail.setLayoutParams(new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize));
                }
            }

            @Override
            public final void onClick(View v) {
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the adapter is
                // updating; the value is passed on as given.
                int index = getAdapterPosition();
                try {
                    // The content screen is looked up by class name; if it cannot be found the tap
                    // does nothing.
                    Class contentClass = Class.forName("com.mivorio.dev660614.app708888.Gallery115336_Content");

                    Intent contentIntent = new Intent(Gallery115336.this, contentClass);
                    // CLEAR_TOP reuses an instance already on the back stack instead of stacking
                    // another one.
                    contentIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    contentIntent.putExtra("index_position", index);
                    ContentLauncher.start(Gallery115336.this, contentIntent);
                } catch (ClassNotFoundException e) {
                    // Don't do anything //
                }
            }

            @Override
            public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                /*
                 The position of the context menu item to be created is assigned as the menu item id to be retrieved later.
                 */
                int id = getAdapterPosition();
                // Each entry stores the position as its item id and its action as its group: group
                // 1 for wallpaper, group 3 for share, which is how onContextItemSelected tells
                // them apart.
                menu.setHeaderTitle(R.string.photo_context_menu_title);
                if (canSetWallpaper) {
                    menu.add(1, id, 0, R.string.photo_context_menu_wallpaper);
                }
                if (canShare) {
                    menu.add(3, id, 0, R.string.photo_context_menu_share);
                }

            }
        }
    }

    /**
     * Reacts to every wallpaper change, but toasts only while wallpaperPending is set, so changes
     * made through the chooser or by other apps pass silently; clearing the flag limits it to one
     * toast per direct set.
     */
    private final class WallpaperReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }

    @Override
    protected final boolean isHomeScreen() {
        return false;
    }

    @Override
    public final String[] getActivityClasses(){
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected final String getScreenName(){
        return "Photo Index";
    }

    @Override
    protected final String getActivityTitle(){
        return getString(R.string.Gallery115336_activity_title);
    }

    @Override
    protected final boolean shouldShowAd() {
        // Whatever the shared checker returns for this screen is the ad decision.
        return checker.check(this, "none");
    }

    @Override
    protected final void setContentLayout() {
        setContentView(R.layout.photo_index_main);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        boolean success = true;
        int index = item.getItemId();
        // An id of -1 is a holder that had no adapter position when its menu opened, so no photo
        // is acted on here.
        if (index == -1) {
            return super.onContextItemSelected(item);
        }

        switch (item.getGroupId()) {
            case 1:
                if (canSetWallpaper) {
                    // requestCode and pendingPosition are stored before any permission request
                    // because the answer may arrive in another callback.
                    requestCode = 2;
                    pendingPosition = index;
                    if (android.support.v4.content.ContextCompat.checkSelfPermission(this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        // When Android advises explaining the request, a dialog comes first and
                        // only its OK button requests the permission; Cancel leaves the wallpaper
                        // unset.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            String message = getString(R.string.file_save_permission_request);
                            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                                @Override
                                public final void onClick(DialogInterface dialogInterface, int button) {
                                    switch (button) {
                                        case DialogInterface.BUTTON_POSITIVE:
                                            ActivityCompat.requestPermissions(Gallery115336.this,
                                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                    requestCode);
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            };
                            new android.support.v7.app.AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).create().show();
                        } else {
                            // The literal 2 equals requestCode here, so both request paths reach
                            // the same case in onRequestPermissionsResult.
                            ActivityCompat.requestPermissions(this,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    2);
                        }
                    } else {
                        // Permission already held, so the wallpaper is set at once with no
                        // callback round trip.
                        setAsWallpaper(pendingPosition);
                    }
                }
                break;
            // Group 2 is never added to the menu, so nothing happens for it.
            case 2:
                break;
            case 3:
                if (canShare) {
                    Intent intent = null;
                    if (canShare) {
                        intent = new Intent(android.content.Intent.ACTION_SEND);
                        // Type is declared as JPEG for every photo, whatever its extension.
                        intent.setType("image/jpeg");
                        String photoPath = getPhotoAssetPath(index);
                        if (photoPath != "") {
                            // The stream URI is the provider authority followed by the
                            // asset-relative path; receiving apps read the image through that URI.
                            intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.mivorio.dev660614.app708888.provider.FileAssetProvider/" + photoPath));
                            intent = Intent.createChooser(intent, getString(R.string.share_using));
                        } else {
                            intent = null;
                        }
                    }
                    if (intent != null) {
                        startActivity(intent);
                    }
                }
                break;
            default:
                // Groups other than 1, 2 and 3 belong to menus the base activity builds.
                success = super.onContextItemSelected(item);
                break;
        }

        return success;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered for the activity's whole life and unregistered in onDestroy, so the success
        // toast can still fire while another app's screen is in front.
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        registerReceiver(wallpaperReceiver, intentFilter);

        // Guarded so that any index already stored in the field is kept.
        if (activityIndex == -1) {
            activityIndex = NavigationHelper.indexOfActivity(this);
        }

        initializeActivity();

        recyclerView = findViewById(R.id.recycler);

        if (recyclerView != null) {
            // Calculate the number of spans/columns for the grid //
            WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            // Base size is a third of the shorter screen side, then columns are counted to fill
            // the width. Portrait 1080x1920: min(360, 640)=360, 1080/360=3.0, so 3 columns of
            // 1080/3=360. Landscape 1920x1080: min(640, 360)=360, 1920/360=5.33.
            thumbnailSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
            double divisor = thumbnailSize;
            spanCount = (int) (display.getWidth() / divisor);
            // Rounds a fractional column count up and then shrinks the cells to fit: the landscape
            // 5.33 becomes 6 columns of 1920/6=320, leaving no gap at the right edge.
            if (spanCount < display.getWidth() / divisor) {
                spanCount++;
            }

            // Calculate a new thumbnail size with no space on the right side of the gallery //
            thumbnailSize = display.getWidth() / spanCount;

            // Item views keep the same size, so the RecyclerView need not re-measure itself when
            // items change.
            recyclerView.setHasFixedSize(true);
            switch (layoutMode) {
                case 0:
                default:
                    layoutManager = new LinearLayoutManager(this);
                    break;
                case 1:
                    layoutManager = new GridLayoutManager(this, spanCount);
                    break;
            }

            recyclerView.setLayoutManager(layoutManager);
            // Created only after thumbnailSize has its final value, since each view holder sizes
            // its thumbnail while being constructed.
            adapter = new Gallery115336.PhotoIndexAdapter(this);
            if (layoutMode == 1) {
                // The spacing decoration is added only for the grid layout.
                recyclerView.addItemDecoration(new SpacingDecoration(this));
            }
            recyclerView.setAdapter(adapter);
        }

        // Show an advertisement in the content ad layout //
        AdBannerLoader.load(this, findViewById(R.id.contentAdLayout), AdConfig.AdSize.CONTENT);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; without it the receiver would outlive the
        // activity.
        unregisterReceiver(wallpaperReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Code 2 is the wallpaper request from onContextItemSelected; a cancelled request gives
        // empty arrays and a denial leaves the wallpaper unset, while a grant resumes with the
        // position saved before asking.
        switch (requestCode) {
            case 2: {
                // If request is cancelled, the result arrays are empty. //
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Permission was granted, proceed setting the wallpaper //
                    setAsWallpaper(pendingPosition);
                }
                break;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
