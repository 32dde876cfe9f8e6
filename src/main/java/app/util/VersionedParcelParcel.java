package app.util;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.collection.ArrayMap;
import androidx.versionedparcelable.VersionedParcel;

import java.lang.reflect.Method;

/**
 * Reads and writes a VersionedParcel over an android Parcel. Each field is framed by a header of
 * two ints, its length and its id, followed by the field's data.
 */
public class VersionedParcelParcel extends VersionedParcel {
    public final int mEnd;
    /**
     * Stays -1 until setOutputField opens a field, and closeField() does nothing while it is negative.
     */
    public int mCurrentField = -1;
    public final Parcel e;
    public final int mOffset;
    public int mNextRead;
    public int mFieldId;
    public final String mPrefix;
    /**
     * Maps each field id to the parcel position of its header, so closeField() can go back and fill in that
     * field's length.
     */
    public final SparseIntArray mPositionLookup = new SparseIntArray();

    /**
     * Covers the parcel from its current position to its data size, with an empty prefix and fresh
     * method and class maps.
     */
    public VersionedParcelParcel(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new ArrayMap<String, Method>(),
                new ArrayMap<String, Method>(), new ArrayMap<String, Class>());
    }

    public VersionedParcelParcel(Parcel parcel, int offset, int end, String prefix, ArrayMap<String, Method> firstMethods, ArrayMap<String, Method> secondMethods, ArrayMap<String, Class> classes) {
        super(firstMethods, secondMethods, classes);
        mNextRead = 0;
        mFieldId = -1;
        e = parcel;
        mOffset = offset;
        mEnd = end;
        // mNextRead is the read cursor for the next field header and mFieldId is the id of the last header read.
        mNextRead = mOffset;
        mPrefix = prefix;
    }

    @Override
    public VersionedParcel createSubParcel() {
        // The child starts at the current position and shares the same method and class maps. Its
        // end is mEnd if no header has been walked yet, otherwise mNextRead. Its prefix gets two more spaces.
        return new VersionedParcelParcel(this.e, this.e.dataPosition(), this.mNextRead == this.mOffset ? this.mEnd : this.mNextRead, StringHelper.appendTwo(new StringBuilder(), this.mPrefix, "  "), this.mReadCache, this.mWriteCache, this.mParcelizerCache);
    }

    @Override
    public void closeField() {
        // Writes the finished field's length into the header slot reserved by setOutputField
        if (this.mCurrentField >= 0) {
            int start = this.mPositionLookup.get(this.mCurrentField);
            int position = this.e.dataPosition();
            this.e.setDataPosition(start);
            // The length includes the 8-byte header. For example, a header at 100 and data ending
            // at 120 stores 20.
            this.e.writeInt(position - start);
            this.e.setDataPosition(position);
        }
    }

    @Override
    public boolean readBoolean() {
        return this.e.readInt() != 0;
    }

    @Override
    public byte[] readByteArray() {
        int length = this.e.readInt();
        // A negative length is the -1 that writeByteArray writes for a null array.
        if (length < 0) {
            return null;
        } else {
            byte[] baResult = new byte[length];
            this.e.readByteArray(baResult);
            return baResult;
        }
    }

    @Override
    public CharSequence readCharSequence() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(this.e);
    }

    @Override
    public boolean readField(int fieldId) {
        // Walks the field headers (length, id) until the requested id is reached or passed
        int length;
        while (mNextRead < mEnd) {
            // Ids are compared as decimal strings, so the order is lexicographic. With fieldId 9,
            // a current id of 10 does not stop the walk, because "10" sorts before "9".
            if (mFieldId == fieldId) {
                return true;
            } else if (String.valueOf(mFieldId).compareTo(String.valueOf(fieldId)) > 0) {
                return false;
            } else {
                this.e.setDataPosition(mNextRead);
                length = this.e.readInt();
                this.mFieldId = this.e.readInt();
                // The length counts its own header, so mNextRead lands on the next header.
                this.mNextRead += length;
            }
        }

        // Once the end is reached, the result is true only if the last header read has the
        // requested id.
        return mFieldId == fieldId;
    }

    @Override
    public int readInt() {
        return this.e.readInt();
    }

    @Override
    public <T extends Parcelable> T readParcelable() {
        return this.e.readParcelable(VersionedParcelParcel.class.getClassLoader());
    }

    @Override
    public String readString() {
        return this.e.readString();
    }

    @Override
    public void setOutputField(int fieldId) {
        // Closes the previous field first, so its length is patched before the new header is
        // written.
        this.closeField();
        this.mCurrentField = fieldId;
        this.mPositionLookup.put(this.mCurrentField, this.e.dataPosition());
        // Writes a placeholder length of 0, which closeField() overwrites once the field is finished.
        this.e.writeInt(0);
        this.e.writeInt(this.mCurrentField);
    }

    @Override
    public void writeBoolean(boolean value) {
        this.e.writeInt(value ? 1 : 0);
    }

    @Override
    public void writeByteArray(byte[] bytes) {
        if (bytes != null) {
            this.e.writeInt(bytes.length);
            this.e.writeByteArray(bytes);
        } else {
            this.e.writeInt(-1);
        }
    }

    @Override
    public void writeCharSequence(CharSequence charSequence) {
        TextUtils.writeToParcel(charSequence, this.e, 0);
    }

    @Override
    public void writeInt(int value) {
        this.e.writeInt(value);
    }

    @Override
    public void writeParcelable(Parcelable parcelable) {
        this.e.writeParcelable(parcelable, 0);
    }

    @Override
    public void writeString(String string) {
        this.e.writeString(string);
    }

    @Override
    public void writeByteArray(byte[] bytes, int offset, int len) {
        if (bytes != null) {
            this.e.writeInt(bytes.length);
            this.e.writeByteArray(bytes, offset, len);
        } else {
            this.e.writeInt(-1);
        }
    }

    @Override
    public void writeLong(long value) {
        this.e.writeLong(value);
    }

    @Override
    public void writeFloat(float value) {
        this.e.writeFloat(value);
    }

    @Override
    public void writeDouble(double value) {
        this.e.writeDouble(value);
    }

    @Override
    public void writeStrongBinder(IBinder binder) {
        this.e.writeStrongBinder(binder);
    }

    @Override
    public void writeStrongInterface(IInterface anInterface) {
        this.e.writeStrongInterface(anInterface);
    }

    @Override
    public void writeBundle(Bundle bundle) {
        this.e.writeBundle(bundle);
    }

    @Override
    public long readLong() {
        return this.e.readLong();
    }

    @Override
    public float readFloat() {
        return this.e.readFloat();
    }

    @Override
    public double readDouble() {
        return this.e.readDouble();
    }

    @Override
    public IBinder readStrongBinder() {
        return this.e.readStrongBinder();
    }

    @Override
    public Bundle readBundle() {
        return this.e.readBundle(getClass().getClassLoader());
    }
}
