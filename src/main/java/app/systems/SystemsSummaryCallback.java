package app.systems;

import com.emc.cloudiq.models.common.NetworkResponse;
import com.emc.cloudiq.models.systemsList.ProductSummary;

import o.z;

public class SystemsSummaryCallback implements o.f_2<ProductSummary> {

  public final SystemsRepository owner;
  /**
   * This one NetworkResponse is changed and republished on every outcome, so observers always
   * receive the same instance.
   */
  public final NetworkResponse response;

  public SystemsSummaryCallback(
      SystemsRepository owner,
      NetworkResponse response) {
    this.owner = owner;
    this.response = response;
  }


  @Override
  public void a(o.d<ProductSummary> call, Throwable throwable) {
    p.a.a.d(throwable, "Failed to get product summary");
    response.error();
    owner.networkLiveData.i(response);
  }

  @Override
  public void b(o.d<ProductSummary> call, z<ProductSummary> response) {

    if (response.a()) {
      // The parameter shadows the field, so this.response is needed to reach the stored
      // NetworkResponse.
      this.response.success(response.b);
    } else {
      this.response.error();
    }
    owner.networkLiveData.i(this.response);
  }
}
