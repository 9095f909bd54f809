/*
 * Fetches every site sort from the gateway and turns the reply into view calls for the site
 * picker. loadSites sends findAllSiteByMobileId with the model's params. A reply whose success is
 * true and whose data field parses yields the type-0 sorts plus the sort matching the stored
 * SITESORTID; each failed path ends in showEmpty. markSelectedSite, called by the view once a sort
 * is current, flags the site matching the stored SITEID and passes that sort's sites to showSites.
 * Each view call is skipped when getView() returns null.
 */
package com.eldero.android.product.component.site;

import com.google.gson.Gson;
import com.eldero.android.product.component.site.bean.Site;
import com.eldero.android.product.component.site.bean.SiteData;
import com.eldero.android.product.component.site.bean.SiteSort;

import com.eldero.android.complat.base.BasePresenter;
import app.gateway.GatewayClient;
import app.http.callback.ResultCallback;
import app.util.PreferenceUtils;
import app.util.StringUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SiteSelectPresenter extends BasePresenter<SiteSelectContract.View, ActivityEvent> implements SiteSelectContract.Presenter {
    private final SiteSelectModel siteSelectModel = new SiteSelectModel();

    public void markSelectedSite(SiteSort sort) {
        List<Site> sites = sort.getSiteList();
        // A null site list is treated as empty, so showSites still receives a list.
        if (sites == null) sites = new ArrayList<>();
        for (Site site : sites) {
            String sid = PreferenceUtils.getInstance().getString("SITEID", "");
            // With an empty stored SITEID nothing is marked; sites are only set selected here,
            // never cleared.
            if (!StringUtils.isEmpty(sid) && sid.equals(site.getIid())) {
                site.setSelected(true);
            }
        }
        if (getView() != null) {
            getView().showSites(sites);
        }
    }

    public void loadSites() {
        GatewayClient.request("jmportalnzjk", "findAllSiteByMobileId", siteSelectModel.getParams(),
                new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        try {
                            JSONObject json = new JSONObject(data);
                            // A missing success field counts as false and leads to the empty
                            // state.
                            boolean success = json.optBoolean("success", false);
                            if (!success) {
                                if (getView() != null) {
                                    getView().showEmpty();
                                }
                                return;
                            }

                            String siteStr = json.optString("data");
                            // Gson can return null here, which the check below turns into
                            // showEmpty.
                            SiteData siteData = new Gson().fromJson(siteStr, SiteData.class);
                            if (siteData == null || siteData.getSiteSortList() == null) {
                                if (getView() != null) {
                                    getView().showEmpty();
                                }
                                return;
                            }
                            List<SiteSort> sitesorts = new ArrayList<>();
                            SiteSort defaultSortSite = null;
                            for (SiteSort siteSort : siteData.getSiteSortList()) {
                                // Only sorts of type 0 are listed, so for types 0, 1 and 0 the
                                // list holds two entries.
                                if (siteSort.getType() == 0) {
                                    sitesorts.add(siteSort);
                                }
                                // The default is matched against every sort, including those left
                                // out of the list, and a later match replaces an earlier one.
                                String settingsort_id = PreferenceUtils.getInstance().getString("SITESORTID", "");
                                if (!StringUtils.isEmpty(settingsort_id) && settingsort_id.equals(siteSort.getIid())) {
                                    defaultSortSite = siteSort;
                                }
                            }
                            if (getView() != null) {
                                getView().showSorts(sitesorts, defaultSortSite);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (getView() != null) {
                                getView().showEmpty();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int errCode, String errMsg) {
                        if (getView() != null) {
                            // The message is shown first, then the empty state, which also
                            // dismisses the loading dialog.
                            getView().showError(errMsg);
                            getView().showEmpty();
                        }
                    }
                });
    }
}
