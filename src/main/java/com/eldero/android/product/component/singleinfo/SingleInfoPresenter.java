/*
 * Loads one article for the fragment. The model builds the request parameters, GatewayClient calls
 * the gateway, and the callback parses the reply with ArticleParser and drives the view. Non-empty
 * content becomes HTML passed to showContent. Empty or missing content shows the empty state plus
 * the server message as a toast, and a failure shows only a toast.
 */
package com.eldero.android.product.component.singleinfo;

import com.eldero.android.product.component.article.ArticleEntity;
import com.eldero.android.product.component.article.ArticleParser;

import app.gateway.GatewayClient;
import com.eldero.android.complat.base.BasePresenter;
import app.http.callback.ResultCallback;
import com.trello.rxlifecycle2.android.FragmentEvent;

public class SingleInfoPresenter extends BasePresenter<SingleInfoContract.View, FragmentEvent>
        implements SingleInfoContract.Presenter
{

    /**
     * Holds no fields, so the same instance serves every load.
     */
    private SingleInfoModel mSingleInfoModel = new SingleInfoModel();

    public void loadArticle(String resourceId)
    {
        GatewayClient.invokeGateway("jmportalnzjk", "infocontent",
                mSingleInfoModel.buildRequestParams(resourceId), new ResultCallback<String>()
                {
                    @Override
                    public void onSuccess(String result)
                    {
                        ArticleEntity articleEntity = new ArticleParser().parseArticle(result);
                        String bodyContent = articleEntity.getContent();
                        String html;
                        // Both null and "" count as no content and take the empty branch.
                        if (bodyContent != null && !"".equals(bodyContent))
                        {
                            html = mSingleInfoModel.buildHtml(bodyContent, articleEntity);
                            // The view is touched only when getView() returns non-null; otherwise
                            // the parsed result is dropped.
                            if (getView() != null)
                            {
                                getView().showContent(html);
                            }
                        }
                        else
                        {
                            if (getView() != null)
                            {
                                getView().showEmpty();
                                getView().showToast(articleEntity.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg)
                    {
                        // A failure shows msg as a toast only; the code argument is not used.
                        if (getView() != null)
                        {
                            getView().showToast(msg);
                        }
                    }
                });
    }
}
