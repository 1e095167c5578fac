/*
 * Reads a sequence of files as one continuous byte stream. Each file is opened only when the
 * previous one is used up, and the previous one is closed first. A null currentStream means the
 * enumeration has run out, and both read methods treat that as end of stream.
 */
package app.assetpack;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;

public final class ConcatenatedFileInputStream extends InputStream {
	private InputStream currentStream;
	private final Enumeration streams;

	public ConcatenatedFileInputStream(Enumeration enumeration) throws IOException {
		this.streams = enumeration;
		openNextStream();
	}

	/**
	 * The enumeration must yield File objects; the old stream is closed before the next file is
	 * opened.
	 */
	final void openNextStream() throws IOException {
		InputStream inputStream = currentStream;
		if (inputStream != null) {
			inputStream.close();
		}
		currentStream = streams.hasMoreElements() ? new FileInputStream((File) streams.nextElement()) : null;
	}

	@Override // java.io.InputStream, java.io.Closeable, java.lang.AutoCloseable
	public final void close() throws IOException {
		super.close();
		InputStream inputStream = this.currentStream;
		if (inputStream != null) {
			inputStream.close();
			this.currentStream = null;
		}
	}

	@Override // java.io.InputStream
	public final int read() throws IOException {
		while (true) {
			InputStream inputStream = this.currentStream;
			if (inputStream == null) {
				return -1;
			}
			int read = inputStream.read();
			if (read != -1) {
				return read;
			}
			// An empty file returns -1 at once, so the loop moves on until a byte is found or the
			// last file ends.
			openNextStream();
		}
	}

	@Override // java.io.InputStream
	public final int read(byte[] bArr, int i, int i2) throws IOException {
		if (currentStream == null) {
			return -1;
		}
		bArr.getClass();
		// Written as i2 > length - i so that a large offset cannot overflow i + i2.
		if (i < 0 || i2 < 0 || i2 > bArr.length - i) {
			throw new IndexOutOfBoundsException();
		}
		if (i2 == 0) {
			return 0;
		}
		do {
			// One call never spans two files, so it can return fewer bytes than requested at a
			// file boundary.
			int read = this.currentStream.read(bArr, i, i2);
			if (read > 0) {
				return read;
			}
			openNextStream();
		} while (this.currentStream != null);
		return -1;
	}
}
