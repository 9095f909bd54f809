package app.media;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.util.SparseArrayCompat;

public class AspectRatio implements Parcelable, Comparable {
    public AspectRatio(final int width, final int height) {
        this.width = (width);
        this.height = (height);
    }

    /**
     * Cache of instances keyed by reduced width, then reduced height, so of(16, 9) and of(32, 18)
     * return the same object.
     */
    public static final SparseArrayCompat<SparseArrayCompat<AspectRatio>> ratioCache
            = new SparseArrayCompat<>(16);

    /**
     * Get the aspect ratio for the given width and height
     *
     * @param width  given width
     * @param height given height
     * @return aspect ratio object
     */
    public static AspectRatio of(final int width, final int height) {
        // first simplify the ratio to its smallest literal size
        // this will come in handy below when comparing and finding ratio matches
        final int gcd = gcd(width, height);
        // For 1920x1080 the gcd is 120, giving 16:9. gcd(0, 0) is 0, so of(0, 0) throws
        // ArithmeticException here.
        final int newWidth = width / gcd;
        final int newHeight = height / gcd;

        SparseArrayCompat<AspectRatio> secondary = ratioCache.get(newWidth);
        AspectRatio ratio;
        if (secondary == null) {
            ratio = new AspectRatio(newWidth, newHeight);
            secondary = new SparseArrayCompat<>();
            secondary.put(newHeight, ratio);
            ratioCache.put(newWidth, secondary);
            return ratio;
        }
        ratio = secondary.get(newHeight);
        if (ratio == null) {
            ratio = new AspectRatio(newWidth, newHeight);
            secondary.put(newHeight, ratio);
        }

        return ratio;
    }

    /**
     * Get the aspect ratio for another given aspect ratio in string format
     *
     * @param inputRatio valid input ratio in string format like 16:9, 4:3, etc.
     * @return aspect ratio object from input
     */
    public static AspectRatio parse(final String inputRatio) {
        // Only the first colon splits. "4:3:1" leaves "3:1" for the height, which fails to parse
        // and is rethrown as IllegalArgumentException.
        final int colon = inputRatio.indexOf(':');
        if (colon == -1) {
            throw new IllegalArgumentException("Malformed aspect ratio: " + inputRatio);
        }
        try {
            final int x = Integer.parseInt(inputRatio.substring(0, colon));
            final int y = Integer.parseInt(inputRatio.substring(colon + 1));
            return of(x, y);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("Malformed aspect ratio: "
                    + inputRatio, e);
        }
    }

    /**
     * Returns the greatest common divisor
     *
     * @param first  inputted value
     * @param second inputted value
     * @return return the greatest common divisor
     */
    public static int gcd(final int first, final int second) {
        int a = first;
        int b = second;
        // Euclid's algorithm: gcd(1920, 1080) steps through remainders 840, 240, 120, 0 and
        // returns 120. gcd(x, 0) returns x.
        while (b != 0) {
            int t = a % b;
            a = b;
            b = t;
        }
        return a;
    }

    public final int width;
    public final int height;

    /**
     * @return width of the ratio
     */
    public int getWidth() {
        return width;
    }

    /**
     * Note: this method would be better suited for when you have an ordered set of AspectRatio
     * objects and you need to know if this object is greater/less than another in that set
     *
     * @param rhs AspectRatio object you want to compare
     * @return integer compare result
     */
    public int compareByValue(@NonNull final AspectRatio rhs) {
        if (equals(rhs)) {
            return 0;
        }
        // Returns 1 only when this ratio's float value is strictly greater; every other unequal
        // case returns -1.
        if (((this).floatValue() - rhs.floatValue()) > 0) {
            return 1;
        }
        return -1;
    }

    @Override
    public int compareTo(@NonNull final Object rhs) {
        // A non-AspectRatio argument throws ClassCastException.
        return compareByValue((AspectRatio) rhs);
    }

    /**
     * Will compare two ratios if they match numerically (15:9 == 5:3, 4:3 == 8:6, etc.)
     *
     * @param dims dimensions of a particular size
     * @return true if the current ratio matches the given dimensions
     */
    public boolean matches(final Dimensions dims) {
        final int gcd = gcd(dims.getWidth(), dims.getHeight());
        final int newWidth = dims.getWidth() / gcd;
        final int newHeight = dims.getHeight() / gcd;
        // Only the argument is reduced, so this holds only for reduced ratios such as those from
        // of(). 3:2 matches 1920x1280 (gcd 640).
        return (width == newWidth && height == newHeight);
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (obj instanceof AspectRatio) {
            final AspectRatio other = (AspectRatio) obj;
            return (width == other.width && height == other.height);
        }
        return false;
    }

    public int getHeight() {
        return height;
    }

    /**
     * @return a floating point representation of this aspect ratio
     */
    public float floatValue() {
        return width / (float) height;
    }

    @Override
    public int hashCode() {
        // Rotates width by 16 bits and XORs in height. It uses the same fields as equals, so equal
        // ratios hash alike.
        return (height ^ ((width << 16) | (width >>> 16)));
    }

    /**
     * @return the inverse of the given aspect ratio
     */
    public AspectRatio inverse() {
        // Goes through of() so the result is the cached, reduced instance.
        return AspectRatio.of(height, width);
    }

    @Override
    public String toString() {
        return width + ":" + height;
    }


    public static final Creator<AspectRatio> CREATOR
            = new Creator<AspectRatio>() {
        @Override
        public AspectRatio createFromParcel(final Parcel source) {
            return readFromParcel(source);
        }

        @Override
        public AspectRatio[] newArray(final int size) {
            return newAspectRatioArray(size);
        }

        AspectRatio readFromParcel(final Parcel source) {
            // Read order must match writeToParcel: width first, then height.
            final int width = source.readInt();
            final int height = source.readInt();
            // Unparceled ratios are reduced and taken from the cache.
            return AspectRatio.of(width, height);
        }

        AspectRatio[] newAspectRatioArray(final int size) {
            return new AspectRatio[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeInt(width);
        dest.writeInt(height);
    }
}
