package api;

import body.CreateFolderBody;
import body.LinkBody;
import body.RenameBody;
import drive.item.DriveItem;
import io.reactivex.rxjava3.core.Single;
import model.FolderListResult;
import model.ItemResult;
import model.ShareLinkResult;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import remote.UploadSessionResponse;
import request.CopyRequest;
import request.MoveRequest;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import java.util.List;

/**
 * The Microsoft Graph routes of the signed-in user's OneDrive, relative to the base URL that
 * {@link ApiClient#getClient} is given.
 */
public interface GraphService {
    @GET("me/drive/root")
    Single<Response<ItemResult>> getRoot();

    @GET("me/drive/root/children")
    Single<Response<FolderListResult>> getRootChildren();

    @GET("me/drive/items/{id}/children")
    Single<FolderListResult> getChildren(@Path("id") String id);

    /** The items directly in the folder with this id. */
    default Single<List<DriveItem>> listChildren(String id) {
        return getChildren(id).map(result -> result.result);
    }

    @POST("me/drive/items/{id}/children")
    Single<Response<DriveItem>> createFolder(@Path("id") String parentId, @Body CreateFolderBody body);

    @PATCH("me/drive/items/{id}")
    Single<Response<DriveItem>> renameItem(@Path("id") String id, @Body RenameBody body);

    @PATCH("me/drive/items/{id}")
    Single<Response<DriveItem>> moveItem(@Path("id") String id, @Body MoveRequest body);

    /** Graph answers 202 Accepted and copies in the background. */
    @POST("me/drive/items/{id}/copy")
    Single<Response<Void>> copyItem(@Path("id") String id, @Body CopyRequest body);

    /** Deletes the item; Graph answers 204 No Content. */
    @DELETE("me/drive/items/{id}")
    Single<Response<Void>> requestItem(@Path("id") String id);

    @POST("me/drive/items/{id}/createLink")
    Single<Response<ShareLinkResult>> createLink(@Path("id") String id, @Body LinkBody body);

    @Streaming
    @GET("me/drive/items/{id}/content")
    Single<Response<ResponseBody>> download(@Path("id") String id);

    @POST("me/drive/items/{parent}:/{name}:/createUploadSession")
    Single<Response<UploadSessionResponse>> createUploadSession(@Path("parent") String parentId, @Path("name") String name);

    /** One chunk of an upload session: 202 while bytes are missing, then 200 or 201 with the item. */
    @PUT
    Single<Response<DriveItem>> uploadChunk(@Url String uploadUrl, @Header("Content-Range") String range, @Body RequestBody chunk);
}
