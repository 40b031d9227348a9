/*
 * Home-page adapter that binds each category to a BmHomePageItem built for that category's style
 * type. Each category's app list is parsed lazily from its JSON string and cached on the category.
 * An identity map from each bound app list to its row view and position lets updateProgress find
 * and refresh the rows showing an app with a given download URL. The refresh button advances a
 * per-category page number stored in shared preferences and starts ItemChangeTask. That task
 * fetches a replacement list off the main thread, stores it on the category and notifies the row.
 * A new task starts only when the task field is null or cancelled, and the finished task clears
 * the field.
 */
package com.torvenix.pellanix.components.adapter;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.gson.Gson;
import com.torvenix.pellanix.business.HomePageBiz;
import com.torvenix.pellanix.components.viewholder.BmHomepageVViewHolder;
import com.torvenix.pellanix.components.views.item.BmHomePageItem;
import com.torvenix.pellanix.data.base.ResponseEntity;
import com.torvenix.pellanix.data.homepage.SyvimexAppWithBLOBs;
import com.torvenix.pellanix.data.homepage.SyvimexIndexCategory;
import com.torvenix.pellanix.utils.GsonUtil;
import com.torvenix.pellanix.utils.SharePreferenceUtils;
import com.torvenix.downframework.utils.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * One row per SyvimexIndexCategory. The category's styleType is the view type and picks the item
 * layout.
 */
public class BmHomePageAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<SyvimexIndexCategory> data ;
    public BmHomePageAdapter(Context context){
        this.context = context;
    }

    public List<SyvimexIndexCategory> getData() {
        return data;
    }

    public void setData(List<SyvimexIndexCategory> data) {
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The viewType is the category's styleType, passed on so the item builds the matching
        // layout.
        BmHomePageItem itemView = new BmHomePageItem(context,viewType);
        BmHomepageVViewHolder vViewHolder = new BmHomepageVViewHolder(itemView);
        return vViewHolder;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final SyvimexIndexCategory entity = getItem(position);
        // getList stores the parsed list on the entity, so later binds return the same list
        // object; the identity-keyed cache depends on that.
        List<SyvimexAppWithBLOBs> list = getList(entity,SyvimexAppWithBLOBs[].class);
        BmHomePageItem bmHomePageItem = (BmHomePageItem)holder.itemView;
        if(holder instanceof BmHomepageVViewHolder){

            // Entries pointing at this recycled view are dropped, and the entry for the list
            // always holds the latest view and position it was bound at.
            Iterator<ViewCollection> it = cacheList.values().iterator();
            while(it.hasNext()){
                if(it.next().getView() == bmHomePageItem){
                    it.remove();
                }
            }
            // A list replaced by refresh becomes a new key, and the old key's entry is dropped by
            // the loop above when the row rebinds, because it points at the same view.
            if(cacheList.containsKey(list)){
                ViewCollection collection =cacheList.get(list);
                collection.setView(bmHomePageItem);
                collection.setPosition(position);
            }else{
                ViewCollection collection = new ViewCollection();
                collection.setView(bmHomePageItem);
                collection.setPosition(position);
                cacheList.put(list,collection);
            }
            bmHomePageItem.setHomePageTitle(entity);
            bmHomePageItem.setBannerView(entity);
            bmHomePageItem.setAdapterData(list);
            bmHomePageItem.onRefreshListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The page is stored per dataType2 key, and 0 is treated as page 1. A stored 0
                    // therefore requests page 2, and a stored 2 requests page 3.
                    int page = SharePreferenceUtils.getIntSharePreference(context,"CHANGEPAGE",""+entity.getDataType2());
                    page = page ==0 ? 1 : page;
                    page += 1;
                    SharePreferenceUtils.setIntSharePreference(context,"CHANGEPAGE", "" + entity.getDataType2(), page);
                    RefreshCallback l = new RefreshCallback() {
                        @Override
                        public void onRefresh(List<SyvimexAppWithBLOBs> l) {
                            if(l != null){
                                LogUtil.e("zx","list size:" + l.size());
                                entity.setList(l);
                                // The row is found by the entity object when the result arrives,
                                // since positions may have shifted; if the category is gone,
                                // nothing is notified.
                                int pos = data != null ? data.indexOf(entity) : -1;
                                if(pos >= 0){
                                    notifyItemChanged(pos);
                                }
                            }
                        }
                    };
                    // A click while a task is running starts nothing, but the page counter above
                    // has already been advanced and saved.
                    if(task == null || task.isCancelled()){
                        task = new ItemChangeTask(entity.getPageSize(),entity.getDataType2(),page,l);
                        task.execute();
                    }
                }
            });
        }
    }
    @Override
    public int getItemCount() {
        // The size test gives the same result as a plain null check, because an empty list already
        // has size 0.
        return data != null&& data.size()>0 ? data.size() :0;
    }
    @Override
    public int getItemViewType(int position){
        // Only called for positions below getItemCount, so data is non-null here.
        return getItem(position).getStyleType();
    }
    public SyvimexIndexCategory getItem(int position){
        return (data != null && data.size()>0) ? data.get(position) :null;
    }
    private <T> List<T> getList(SyvimexIndexCategory entity, Class<T[]> type){
        List<T> list = null;
        // A missing or empty cached list triggers a parse of getDatas, so a category whose JSON
        // yields no apps is parsed again on every bind.
        if(entity.getList() == null || (entity.getList()!= null && entity.getList().size()<=0) ){
            list = stringTolist(entity.getDatas(),type);
            entity.setList(list);
        }else{
            list = entity.getList();
        }
        return list;
    }

    private <T> List<T> stringTolist(String jsonString, Class<T[]> type){
        Gson gson = new Gson();
        T[] list = gson.fromJson(jsonString,type);
        // Arrays.asList returns a fixed-size list backed by the parsed array. A null or empty JSON
        // string parses to null, which gives an empty list.
        return list == null ? new ArrayList<T>() : Arrays.asList(list);
    }

    interface RefreshCallback{
        void onRefresh(List<SyvimexAppWithBLOBs> l);
    }
    ItemChangeTask task;
    /**
     * IdentityHashMap compares keys by reference, so two categories whose lists have equal
     * contents still get separate entries.
     */
    private IdentityHashMap<List<SyvimexAppWithBLOBs>,ViewCollection> cacheList =new IdentityHashMap<List<SyvimexAppWithBLOBs>, ViewCollection>();
    class ItemChangeTask extends AsyncTask<String,String,ResponseEntity>{
        private int pageSize;
        private int type;
        private int page;
        private RefreshCallback callback;
        public ItemChangeTask(int pageSize,int type,int page,RefreshCallback l){
            this.pageSize = pageSize;
            this.type = type;
            this.page = page;
            this.callback = l;
        }
        @Override
        protected ResponseEntity doInBackground(String... params) {
            // Runs off the main thread; the result is handled in onPostExecute on the main thread.
            return HomePageBiz.getChangeALot(context,pageSize,type,page);
        }

        @Override
        protected void onPostExecute(ResponseEntity responseEntity) {
            List<SyvimexAppWithBLOBs> list = null;
            // Status 0 is taken as success; any other status shows the response message in a toast
            // and leaves the row unchanged.
            if(responseEntity.getStatus() == 0){
                LogUtil.e("zx","getResult：  " + responseEntity.getResult());
                list = GsonUtil.getInstance().getList(responseEntity.getResult(), SyvimexAppWithBLOBs[].class);
                LogUtil.e("zx","换一组：  " + list);
                if(callback != null) {
                    callback.onRefresh(list);
                }
            }else{
                Toast.makeText(context,responseEntity.getMessage(),Toast.LENGTH_LONG).show();
            }
            // Clears the shared task field after the result is handled so that the next refresh
            // click can start a new task.
            if(task != null && !task.isCancelled()){
                task.cancel(true);
                task = null;
            }
        }
    }
    public void updateProgress(String url){
        // For each cached list that holds an app whose download address equals url, the row view
        // refreshes that entry and the row's last bound position is notified, once per matching
        // app.
        for(Map.Entry<List<SyvimexAppWithBLOBs>,ViewCollection>entry: this.cacheList.entrySet()){
            List<SyvimexAppWithBLOBs>list = entry.getKey();
            ViewCollection collection = entry.getValue();
            for(SyvimexAppWithBLOBs blobs : list){
                if(blobs.getDownadress().equals(url)){
                    BmHomePageItem homePageItem = collection.getView();
                    homePageItem.notifyAdapterItem(url);
                    this.notifyItemChanged(collection.getPosition());
                }
            }

        }
    }
    /**
     * Pairs a row view with the adapter position it was last bound at.
     */
    static class ViewCollection{
        private int position;
        private BmHomePageItem view;

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public BmHomePageItem getView() {
            return view;
        }

        public void setView(BmHomePageItem view) {
            this.view = view;
        }
    }
}
