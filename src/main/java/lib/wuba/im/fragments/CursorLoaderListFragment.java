package lib.wuba.im.fragments;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ListFragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.widget.SimpleCursorAdapter;
import android.view.View;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.Toast;

import java.util.Observable;
import java.util.Observer;

import lib.wuba.im.activities.ChatActivity;
import lib.wuba.im.beans.ContactBean;
import lib.wuba.im.dao.ColEnum;
import lib.wuba.im.dao.DBContact;
import lib.wuba.im.dao.MyCursorLoader;
import lib.wuba.im.managers.JZIMManager;
import lib.wuba.im.managers.JZIMNotifyManager;
import lib.wuba.im.myapplication.R;

/**
 * Shows one row per conversation from the V_USER view and reloads it whenever JZIMNotifyManager
 * posts MESURI; a row click opens ChatActivity for that contact.
 */
public class CursorLoaderListFragment extends ListFragment implements
        LoaderManager.LoaderCallbacks<Cursor>, Observer {

    // This is the Adapter being used to display the list's data.
    SimpleCursorAdapter mAdapter;

    SearchView mSearchView;

    /**
     * update() can be called from any thread that posts a notification, so it only sends a message
     * here and the reload and toast run on the thread that created this Handler.
     */
    Handler hander = new Handler() {
        public void handleMessage(Message msg) {
            // Loader id 0 is the only loader, started in onActivityCreated; forceLoad requeries
            // V_USER so new counts and last messages show up.
            getLoaderManager().getLoader(0).forceLoad();
            Toast.makeText(getActivity(), "未读消息爱总数为:" + JZIMManager.getInstance().getNewMsgNum(), Toast.LENGTH_SHORT).show();
            super.handleMessage(msg);
        }

        ;
    };

    /**
     * Unregisters from the notify manager before the fragment goes away, so no later MESURI post
     * reaches a destroyed fragment.
     */
    public void onDestroy() {
        JZIMNotifyManager.getInstance().deleteObserver(this);
        hander.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered here and removed in onDestroy; the singleton holds a reference to this
        // fragment in between.
        JZIMNotifyManager.getInstance().addObserver(this);

        // Give some text to display if there is no data.  In a real
        // application this would come from a resource.
        setEmptyText("No phone numbers");

        // Create an empty adapter we will use to display the loaded data.
        // We pass null for the cursor, then update it in onLoadFinished()
        mAdapter = new SimpleCursorAdapter(getActivity(),
                R.layout.item_contract, null,
                new String[]{ColEnum.COL_USER_NAME.getColName(), ColEnum.COL_MESSAGE_CONTENT.getColName(),
                        ColEnum.COL_V_USER_MESSAGE_COUNT.getColName(), ColEnum.COL_MESSAGE_SENDDATE.getColName()},
                new int[]{R.id.nameTv, R.id.contentTv, R.id.numTv, R.id.timeTv}, 0);
        setListAdapter(mAdapter);

        // Start out with a progress indicator.
        setListShown(false);

        // Prepare the loader.  Either re-connect with an existing one,
        // or start a new one.
        getLoaderManager().initLoader(0, null, this);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // The cursor is the one last swapped in by onLoadFinished, so position matches the row
        // that was shown.
        Cursor cursor = mAdapter.getCursor();
        if (cursor.moveToPosition(position)) {
            ContactBean contactBean = new ContactBean();
            contactBean.setUname(cursor.getString(cursor.getColumnIndex(ColEnum.COL_USER_NAME.getColName())));
            // COL_USER_ID and the columns after it are not bound to any view, yet they must still
            // be present in V_USER for this lookup to work.
            contactBean.setUid(cursor.getLong(cursor.getColumnIndex(ColEnum.COL_USER_ID.getColName())));
            contactBean.setAppcode(cursor.getInt(cursor.getColumnIndex(ColEnum.COL_USER_APPCODE.getColName())));
            contactBean.setAvatar(cursor.getString(cursor.getColumnIndex(ColEnum.COL_USER_AVATAR.getColName())));

            Intent intent = new Intent(getActivity(), ChatActivity.class);
            // ChatActivity reads the contact back under the "ContactBean" key.
            intent.putExtra("ContactBean", contactBean);
            getActivity().startActivity(intent);
        }
    }

    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Called when a new Loader needs to be created.  This
        // fragment only has one Loader, so we don't care about the ID.
        DBContact dbContact = new DBContact();
        // Every selection and sort argument is null, so this queries the whole V_USER view in its
        // default order.
        return new MyCursorLoader(getActivity(), "V_USER", null, null, null, null, null, null);
    }

    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // Swap the new cursor in.  (The framework will take care of closing the
        // old cursor once we return.)
        mAdapter.swapCursor(data);

        // The list should now be shown.
        if (isResumed()) {
            // Animates only when the fragment is visible; during a restore it shows the list at
            // once.
            setListShown(true);
        } else {
            setListShownNoAnimation(true);
        }
    }

    public void onLoaderReset(Loader<Cursor> loader) {
        // This is called when the last Cursor provided to onLoadFinished()
        // above is about to be closed.  We need to make sure we are no
        // longer using it.
        mAdapter.swapCursor(null);
    }

    @Override
    public void update(Observable observable, Object data) {
        // Notifications carry their kind as the Uri object itself, so this compares identity with
        // the shared constant and ignores every other notification.
        if (data != null && data == JZIMNotifyManager.MESURI) {
            hander.sendEmptyMessage(0);
        }
    }
}
