/*
 * Gson target whose "busline" array fills mLines, which starts as an empty list.
 */
package com.beldatro.nextbus.types;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class DetailLineList
{

  @SerializedName("busline")
  public List<DetailLine> mLines = new ArrayList();
}
