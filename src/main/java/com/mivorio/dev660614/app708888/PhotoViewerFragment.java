package com.mivorio.dev660614.app708888;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import uk.co.senab.photoview.PhotoView;

/**
 * One page of the pager: the photo, and its title and caption in a SlidingPanel.
 */
public final class PhotoViewerFragment extends Fragment {

    private ImageLoader imageLoader;
    private SlidingPanel captionPanel;

    public static PhotoViewerFragment newInstance(String assetPath, String title, String caption,
                                                  boolean captionsVisible, ImageLoader imageLoader) {
        PhotoViewerFragment fragment = new PhotoViewerFragment();
        Bundle args = new Bundle();
        args.putString("assetPath", assetPath);
        args.putString("title", title);
        args.putString("caption", caption);
        args.putBoolean("captionsVisible", captionsVisible);
        fragment.setArguments(args);
        fragment.imageLoader = imageLoader;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        View view = inflater.inflate(R.layout.photo_page, container, false);
        ((TextView) view.findViewById(R.id.photoTitle)).setText(args.getString("title"));
        ((TextView) view.findViewById(R.id.photoCaption)).setText(args.getString("caption"));

        // A page restored by the pager after recreation comes back without its loader.
        if (imageLoader == null) {
            imageLoader = ImageLoader.create(getActivity());
        }
        String assetPath = args.getString("assetPath");
        PhotoView photoView = view.findViewById(R.id.photo);
        photoView.setTag(assetPath);
        BitmapDrawable image = imageLoader.load(assetPath, new PhotoViewCallback(photoView, assetPath));
        if (image != null) {
            photoView.setImageDrawable(image);
            photoView.setTag(null);
        }
        // PhotoView takes the touches, so a long press opens the screen's context menu by hand.
        getActivity().registerForContextMenu(photoView);
        photoView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public final boolean onLongClick(View v) {
                return v.showContextMenu();
            }
        });

        captionPanel = view.findViewById(R.id.captionPanel);
        captionPanel.setShown(args.getBoolean("captionsVisible"), false);
        return view;
    }

    public void updateCaptions(boolean show, boolean animate) {
        // Kept in the arguments, so a page the pager recreates shows the current state.
        if (getArguments() != null) {
            getArguments().putBoolean("captionsVisible", show);
        }
        if (captionPanel != null) {
            captionPanel.setShown(show, animate);
        }
    }
}
