/*
 * A Parcelable with no fields: writeToParcel writes nothing and the creator builds a fresh
 * AudioItem without reading the parcel, so every item read back is empty.
 */
package com.mivorio.dev660614.app708888;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The audio item that AudioServiceReceiver keeps from a paused playback broadcast.
 */
public final class AudioItem implements Parcelable {
    public static final Parcelable.Creator<AudioItem> CREATOR = new Parcelable.Creator<AudioItem>() {
        public AudioItem createFromParcel(Parcel in) {
            return new AudioItem();
        }

        public AudioItem[] newArray(int size) {
            return new AudioItem[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
    }
}
