/*
 * Offers a choice between picking a participant from the device contacts and entering one
 * manually, and hands the chosen details back to the calling activity as result extras. The
 * contact button starts a contact picker with request code 1. onActivityResult then reads the
 * picked contact's id and display name, its phone and email rows, and its photo. The photo is
 * stored through saveBitmap and turned into a file path by getPathFromUri. A contact result
 * carries oneLine true, while manual entry returns empty strings with oneLine false.
 */
package com.selvilio.app.activity;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvilio.app.R;
import app.sync.FileUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;

public class DialogAddPeople extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dlg_add_participant);
		// Touching outside the dialog does not close it, so it ends only through a button or back.
		setFinishOnTouchOutside(false);
		ButterKnife.bind(this);
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		String phoneNumber = "";
		String name = "";
		String email = "";
		String photo = null;

		// A cancelled picker does nothing here, and the dialog stays open.
		if (resultCode == RESULT_OK) {
			if (requestCode == 1 && data != null) {
				ContentResolver cr = this.getContentResolver();
				Cursor cur = cr.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
				cur.moveToFirst();
				cur.close();

				try {
					Uri contactData = data.getData();
					Cursor c = getContentResolver().query(contactData, null, null, null, null);
					String id;
					try {
						c.moveToFirst();
						// This id links the contact to its phone and email data rows below and to
						// its photo URI.
						id = c.getString(c.getColumnIndex(ContactsContract.Contacts._ID));
						name = c.getString(c.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
					} finally {
						c.close();
					}

					//get phone number
					Cursor pCur = cr.query(
							ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
							null,
							ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
							new String[]{id}, null);
					// When the contact has several numbers, each row overwrites the previous one,
					// so the last row wins; with no rows phoneNumber stays empty.
					while (pCur.moveToNext()) {
						phoneNumber = pCur.getString(
								pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
					}
					pCur.close();

					//get email
					Cursor eCur = cr.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null,
							ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?",
							new String[]{id}, null);
					// The same last-row-wins rule applies to email addresses.
					while (eCur.moveToNext()) {
						email = eCur.getString(
								eCur.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));
					}
					eCur.close();

					// The photo step has its own catch, so a failure there only logs and name,
					// phone and email are still returned.
					try {
						InputStream photoStream = ContactsContract.Contacts.openContactPhotoInputStream(getApplicationContext().getContentResolver(),
								ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, Long.valueOf(id)));
						Bitmap bitmap;

						// openContactPhotoInputStream returns null for a contact without a photo,
						// which leaves photo null. A photo that cannot be stored or found again
						// (insertImage gives no path, say) also leaves it null, and the contact is
						// still returned.
						try {
							if (photoStream != null) {
								bitmap = BitmapFactory.decodeStream(photoStream);
								Uri tempUri = saveBitmap(getApplicationContext(), bitmap);
								File finalFile = new File(getPathFromUri(tempUri));
								photo = finalFile.toString();
							}
						} finally {
							if (photoStream != null) {
								photoStream.close();
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					// return the data
					Intent i = new Intent();
					i.putExtra("phoneNumber", phoneNumber);
					i.putExtra("name", name);
					i.putExtra("email", email);
					i.putExtra("photo", photo);
					// oneLine true tells the caller the fields came from a contact rather than
					// from manual entry.
					i.putExtra("oneLine", true);
					setResult(RESULT_OK, i);
					finish();
				} catch (Exception e1) {
					// A failure while reading the contact logs and sets no result, leaving the
					// dialog open.
					e1.printStackTrace();
				}
			} else if (requestCode == 12) {
				Intent i = new Intent();
				// Request code 12 returns an empty picture path with a JPEG type and clears the
				// shared picture path in FileUtils.
				i.putExtra("pictPath", "");
				i.putExtra("pictPathExt", "image/jpeg");
				FileUtils.setPicturePath("");
				setResult(RESULT_OK, i);
				finish();
			}
		}
	}

	public Uri saveBitmap(Context context, Bitmap bitmap) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
		// insertImage returns the new image's content URI as a string, or null when it cannot
		// store the image; a null path fails in Uri.parse and is caught by the photo handler in
		// onActivityResult.
		String path = MediaStore.Images.Media.insertImage(context.getContentResolver(),
				bitmap,
				"Title",
				null);
		return Uri.parse(path);
	}

	/**
	 * Reads the DATA column of the first row for the given media URI, which the caller wraps in a
	 * File to get the stored photo's path.
	 */
	public String getPathFromUri(Uri uri) {
		Cursor cursor = getContentResolver().query(uri, null, null, null, null);
		try {
			cursor.moveToFirst();
			return cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
		} finally {
			cursor.close();
		}
	}

	@OnClick(R.id.dlgBtn_prtcContact)
	public void btnChooseFromContact() {
		Intent intentBirthplace= new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
		startActivityForResult(intentBirthplace, 1);
	}

	@OnClick(R.id.dlgBtn_prtcManual)
	public void btnManualEntry() {
		Intent i = new Intent();
		i.putExtra("phoneNumber", "");
		i.putExtra("name", "");
		i.putExtra("email", "");
		i.putExtra("photo", "");
		i.putExtra("oneLine", false);
		setResult(RESULT_OK,i);
		finish();
	}


	@OnClick(R.id.dlg_btnClose)
	public void btCancelClicked() {
		this.onBackPressed();
	}
}
