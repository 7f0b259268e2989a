/*
 * Screen that lists WebDAV backups using login details pushed from a phone. init wires the views
 * and click listeners, registers for events, shows a QR code of the control server's sync URL and
 * loads the list. refreshWebDavList reads the stored WebDAV bean, sets its credentials on the
 * shared sardine client and hands the listing to WebDavListTask on the thread pool. A refresh
 * event of type 31 reloads the list, and onDestroy unregisters from the event hub. Rows are title
 * items (type 16) or resource items (type 17), and BackUpResourceAdapter renders each with its
 * matching binder.
 */
package com.github.tvbox.osc.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidx.BackUpClickListener;
import com.androidx.BackUpItemClickListener;
import com.androidx.BinderAdapter;
import com.androidx.ControlServer;
import com.androidx.EventHub;
import com.androidx.ExitBackUpClickListener;
import com.androidx.HttpClients;
import com.androidx.ItemBinder;
import com.androidx.ItemViewHolder;
import com.androidx.OnEvent;
import com.androidx.Prefs;
import com.androidx.QrCodeUtils;
import com.androidx.RefreshEvent;
import com.androidx.StoragePaths;
import com.androidx.ThreadPool;
import com.androidx.Toaster;
import com.androidx.WebDavBackupClickListener;
import com.androidx.WebDavStore;
import com.github.tvbox.osc.base.BaseActivity;
import com.github.tvbox.osc.ui.activity.mobile.bean.WebDavBackUpBean;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.owen.tvrecyclerview.widget.V7FlowLayoutManager;
import com.thegrizzlylabs.sardineandroid.DavResource;
import com.thegrizzlylabs.sardineandroid.impl.OkHttpSardine;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Ref;

import me.jessyan.autosize.utils.AutoSizeUtils;

import xbysc.qkl.R;

public final class BackUpActivity extends BaseActivity {
    public static final int DEFAULT_TYPE = 0;
    public TvRecyclerView recyclerView;
    public View llBackUp;
    public View llWebDavBackup;
    public ImageView qrCodeImage;
    public View exitBackupLinearLayout;
    public TextView exitBackupText;
    /**
     * Built on the first getAdapter call from BackUpAdapterCreator.INSTANCE and reused after that,
     * so the recycler view and the item click listener share one adapter.
     */
    public final Lazy adapter = LazyKt.lazy(BackUpAdapterCreator.INSTANCE);
    /**
     * WebDAV client built on HttpClients.defaultClient; refreshWebDavList sets its credentials
     * before each background listing.
     */
    public final OkHttpSardine sardine = new OkHttpSardine(HttpClients.defaultClient);

    public BackUpActivity() {
        new File(StoragePaths.getRootDir(), "tmp.zip");
    }

    /**
     * One row of the list: either a group title that shows name, or a backup entry wrapping
     * davResource.
     */
    public static final class BackUpItem {
        public DavResource davResource;
        public boolean selected;
        public String name = "";
        // 16为分组标题，其余为备份文件
        public int viewType;
    }

    /**
     * Binds a title row's name into the hot_search_title layout and is registered under type 16.
     */
    public static final class TitleItemBinder extends ItemBinder {
        @Override
        public void convert(ItemViewHolder holder, Object obj, int position) {
            BackUpItem item = (BackUpItem) obj;
            holder.setText(R.id.name, item.name);
        }

        @Override
        public int getLayoutId() {
            return R.layout.hot_search_title;
        }

        @Override
        public int getItemType() {
            return 16;
        }
    }

    public static final class BackUpResourceAdapter extends BinderAdapter {
        public BackUpResourceAdapter(List list) {
            super(list);
            setup();
        }

        @Override
        public void initData() {
            binders.add(new ResourceItemBinder());
            binders.add(new TitleItemBinder());
        }

        @Override
        public int getItemViewType(Object obj) {
            BackUpItem item = (BackUpItem) obj;
            // Any viewType other than 16 maps to 17, so a new item, whose viewType defaults to 0,
            // renders as a resource row.
            return item.viewType != 16 ? 17 : 16;
        }
    }

    public static final class ResourceItemBinder extends ItemBinder {
        @Override
        public void convert(ItemViewHolder holder, Object obj, int position) {
            BackUpItem item = (BackUpItem) obj;
            DavResource resource;
            String displayName;
            // A null item, or an item with no DAV resource, gets null text instead of a display
            // name.
            if (item != null && (resource = item.davResource) != null) {
                displayName = resource.getDisplayName();
            } else {
                displayName = null;
            }
            holder.setText(R.id.tvSearchWord, displayName);
        }

        @Override
        public int getLayoutId() {
            return R.layout.hot_search_bangdan;
        }

        @Override
        public int getItemType() {
            return 17;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.backup_layout;
    }

    @Override
    public void init() {
        this.recyclerView = findViewById(R.id.recyclerView);
        EventHub.getDefault().register(this);
        this.recyclerView.setLayoutManager(new V7FlowLayoutManager(this, 0, 1));
        this.llBackUp = findViewById(R.id.llBackup);
        this.qrCodeImage = findViewById(R.id.qrCode);
        this.llWebDavBackup = findViewById(R.id.llWebDavBackup);
        this.exitBackupText = findViewById(R.id.exitBackUpText);
        this.exitBackupLinearLayout = findViewById(R.id.exitBackUp);
        this.recyclerView.setAdapter(getAdapter());
        this.llBackUp.setOnClickListener(new BackUpClickListener(this, 0));
        this.llWebDavBackup.setOnClickListener(WebDavBackupClickListener.INSTANCE);
        this.recyclerView.setOnItemListener(new BackUpItemListener(this));
        getAdapter().setOnItemClickListener(new BackUpItemClickListener(this));
        String sendUrl = ControlServer.get().getAddress(false) + "sync/sendWebDavBean";
        // The QR code encodes the control server address followed by sync/sendWebDavBean, drawn as
        // a square 300 mm wide converted to pixels.
        this.qrCodeImage.setImageBitmap(QrCodeUtils.createBitmap(sendUrl, AutoSizeUtils.mm2px(this, 300.0F), AutoSizeUtils.mm2px(this, 300.0F), 1));
        // Loads without a tip on open, so if no valid WebDAV bean is stored nothing is listed and
        // no toast is shown.
        refreshWebDavList(false);
        Ref.BooleanRef exitBackUp = new Ref.BooleanRef();
        // Defaults to off when the WEB_DAV_BACK_UP preference has never been saved.
        exitBackUp.element = Prefs.get("WEB_DAV_BACK_UP", Boolean.FALSE);
        if (exitBackUp.element) {
            this.exitBackupText.setText("开");
        } else {
            this.exitBackupText.setText("关");
        }
        // The BooleanRef is shared with the click listener so it can flip the value shown here.
        this.exitBackupLinearLayout.setOnClickListener(new ExitBackUpClickListener(exitBackUp, this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init.
        EventHub.getDefault().unregister(this);
    }

    @OnEvent
    public final void onWebDavReceive(RefreshEvent refreshEvent) {
        // Only refresh events of type 31 reload the list; other types are ignored.
        if (refreshEvent.type == 31) {
            refreshWebDavList(false);
        }
    }

    public final BackUpResourceAdapter getAdapter() {
        return (BackUpResourceAdapter) this.adapter.getValue();
    }

    public final void refreshWebDavList(boolean showTip) {
        WebDavBackUpBean bean = WebDavStore.INSTANCE.getWebDavBean();
        // A missing or invalid bean stops the refresh here; the toast appears only when the caller
        // passes showTip true.
        if (bean == null || !bean.isValid()) {
            if (showTip) {
                Toaster.show("请用手机版影视仓登录并推送webdav登录信息后重试");
            }
            return;
        }
        // Credentials are set on the shared client here, before the task is queued.
        this.sardine.setCredentials(bean.getName(), bean.getPwd());
        // A new list is created for each refresh and handed to the task together with the bean.
        ArrayList webDavList = new ArrayList<>();
        // 在后台线程加载WebDav上的备份列表
        ThreadPool.execute(new WebDavListTask(this, bean, webDavList));
    }
}
