package c.x;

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
 * Wraps a Parcel as a VersionedParcel. Each field is a (size, id) header followed by its data, and
 * size covers the header too.
 */
public class a extends VersionedParcel {
	public final Parcel e_4;
	public final String h;

	public final int f;
	public final int g;

	public final SparseIntArray d = new SparseIntArray();
	public int i = -1;
	public int j = 0;
	public int k = -1;

	/**
	 * Reads run from dataOffset up to dataSize. The three caches are shared with every sub-parcel.
	 */
	public a(Parcel parcel, int dataOffset, int dataSize, String prefix, ArrayMap<String, Method> readCache, ArrayMap<String, Method> writeCache, ArrayMap<String, Class> parcelizerCache) {
		super(readCache, writeCache, parcelizerCache);
		this.e_4 = parcel;
		this.f = dataOffset;
		this.g = dataSize;
		this.j = dataOffset;
		this.h = prefix;
	}

	public a(Parcel parcel) {
		this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new ArrayMap<>(), new ArrayMap<>(), new ArrayMap<>());
	}

	@Override
	public VersionedParcel createSubParcel() {
		// A sub-parcel starts at the current position. It ends at g if no header has been read yet
		// (j == f), otherwise at the next header j. The prefix grows by two spaces per nesting
		// level.
		return new a(e_4, e_4.dataPosition(), j == f ? g : j, h + "  ", mReadCache, mWriteCache, mParcelizerCache);
	}

	@Override
	public boolean readBoolean() {
		return e_4.readInt() != 0;
	}

	@Override
	public byte[] readByteArray() {
		int length = e_4.readInt();
		// A length of -1 marks a null array, as written by writeByteArray.
		if (length < 0) {
			return null;
		} else {
			byte[] bytes = new byte[length];
			e_4.readByteArray(bytes);
			return bytes;
		}
	}

	@Override
	public CharSequence readCharSequence() {
		return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(e_4);
	}

	@Override
	public boolean readField(int field) {
		// Walks the (size, id) headers until the requested id is reached or passed
		while (j < g) {
			// Ids are compared as decimal strings, so with k = 10 and field = 9 the scan goes on,
			// because "10" sorts before "9". The early return only holds if fields were written in
			// that order.
			if (k == field)
				return true;
			else if (String.valueOf(k).compareTo(String.valueOf(field)) > 0)
				return false;
			// Jumps to the next header, then j moves past the whole field, header included.
			e_4.setDataPosition(j);
			int size = e_4.readInt();
			k = e_4.readInt();
			j += size;
		}
		// On a match, the parcel is left at the start of that field's data.
		return k == field;
	}

	@Override
	public int readInt() {
		return e_4.readInt();
	}

	@Override
	public <T extends Parcelable> T readParcelable() {
		// Parcelable classes are resolved with this class's loader.
		return e_4.readParcelable(a.class.getClassLoader());
	}

	@Override
	public String readString() {
		return e_4.readString();
	}

	@Override
	public void closeField() {
		// Back-fills the size slot of the field that is currently open
		if (i >= 0) {
			int position = d.get(i);
			int dataPosition = e_4.dataPosition();
			e_4.setDataPosition(position);
			// With the header at 100 and the position now at 120, this writes 20, which includes
			// the 8-byte header.
			e_4.writeInt(dataPosition - position);
			// Restores the end position so later writes append after this field.
			e_4.setDataPosition(dataPosition);
		}
	}

	@Override
	public void setOutputField(int field) {
		// Opening a field closes the previous one. The last field is sized only when closeField
		// runs again.
		closeField();
		i = field;
		d.put(i, e_4.dataPosition());
		// Placeholder size, back-filled by closeField.
		e_4.writeInt(0);
		e_4.writeInt(field);
	}

	@Override
	public void writeBoolean(boolean value) {
		// readBoolean treats any non-zero int as true.
		e_4.writeInt(value ? 1 : 0);
	}

	@Override
	public void writeByteArray(byte[] bytes) {
		if (bytes != null) {
			e_4.writeInt(bytes.length);
			e_4.writeByteArray(bytes);
		} else {
			e_4.writeInt(-1);
		}
	}

	@Override
	public void writeCharSequence(CharSequence value) {
		TextUtils.writeToParcel(value, e_4, 0);
	}

	@Override
	public void writeInt(int value) {
		e_4.writeInt(value);
	}

	@Override
	public void writeParcelable(Parcelable value) {
		e_4.writeParcelable(value, 0);
	}

	@Override
	public void writeString(String value) {
		e_4.writeString(value);
	}

	@Override
	public void writeByteArray(byte[] bytes, int offset, int len) {
		if (bytes != null) {
			e_4.writeInt(bytes.length);
			e_4.writeByteArray(bytes, offset, len);
		} else {
			e_4.writeInt(-1);
		}
	}

	@Override
	public void writeLong(long value) {
		e_4.writeLong(value);
	}

	@Override
	public void writeFloat(float value) {
		e_4.writeFloat(value);
	}

	@Override
	public void writeDouble(double value) {
		e_4.writeDouble(value);
	}

	@Override
	public void writeStrongBinder(IBinder value) {
		e_4.writeStrongBinder(value);
	}

	@Override
	public void writeStrongInterface(IInterface value) {
		e_4.writeStrongInterface(value);
	}

	@Override
	public void writeBundle(Bundle value) {
		e_4.writeBundle(value);
	}

	@Override
	public long readLong() {
		return e_4.readLong();
	}

	@Override
	public float readFloat() {
		return e_4.readFloat();
	}

	@Override
	public double readDouble() {
		return e_4.readDouble();
	}

	@Override
	public IBinder readStrongBinder() {
		return e_4.readStrongBinder();
	}

	@Override
	public Bundle readBundle() {
		return e_4.readBundle(getClass().getClassLoader());
	}
}
