/*
 * Retrofit callback for the product summary request. It records the outcome on one shared
 * NetworkResponse and posts that same object to the owner's networkLiveData. Failures and non-2xx
 * responses both mark it as error; only a successful response stores the body.
 */
package app.systems;

import com.emc.cloudiq.models.common.NetworkResponse;
import com.emc.cloudiq.models.systemsList.ProductSummary;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import timber.log.Timber;

public class SystemsSummaryCallback implements Callback<ProductSummary> {

  public final SystemsRepository owner;
  /**
   * Mutated on every callback and posted as the same instance, so observers holding it see later
   * changes.
   */
  public final NetworkResponse response;

  public SystemsSummaryCallback(
      SystemsRepository owner,
      NetworkResponse response) {
    this.owner = owner;
    this.response = response;
  }


  @Override
  public void onFailure(Call<ProductSummary> call, Throwable throwable) {
    Timber.e(throwable, "Failed to get product summary");
    response.error();
    owner.networkLiveData.postValue(response);
  }

  @Override
  public void onResponse(Call<ProductSummary> call, Response<ProductSummary> response) {

    // isSuccessful is true only for 2xx codes; a 2xx response still passes body() to success even
    // when it is null.
    if (response.isSuccessful()) {
      this.response.success(response.body());
    } else {
      this.response.error();
    }
    owner.networkLiveData.postValue(this.response);
  }
}
