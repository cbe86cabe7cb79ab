/*
 * Runs an Elasticsearch URI search on the bo_sync_question index, sending the query text as q and
 * mapping the reply into QuestionEsBean.
 */
package cn.ixlavik.lib.request.api;

import cn.ixlavik.lib.data.model.esbean.QuestionEsBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface EsService {
    @GET("/bo_sync_question/_search")
    Observable<QuestionEsBean> getQuestion(
            @Query("q") String q
    );
}
