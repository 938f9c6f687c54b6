/*
 * Maps a bid response JSON through fastjson's @JSONField names: a token, an nbr string, and
 * seatbid entries whose bid items carry price, nurl and lurl as strings.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class BidResponse2 {

  @JSONField(name = "token")
  public String token;

  @JSONField(name = "seatbid")
  public List<SeatBid> seatbid;

  @JSONField(name = "nbr")
  public String nbr;


  public static class SeatBid {
    @JSONField(name = "bid")
    public List<Bid> bid;

    public static class Bid {
      @JSONField(name = "price")
      public String price;

      @JSONField(name = "nurl")
      public String nurl;

      @JSONField(name = "lurl")
      public String lurl;

    }
  }
}
