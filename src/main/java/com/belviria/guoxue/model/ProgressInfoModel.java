/*
 * Pairs one UserModel with a list of ProgressModel entries.
 */
package com.belviria.guoxue.model;

import java.util.List;

public class ProgressInfoModel {

    public UserModel userInfo;
    public List<ProgressModel> progress;

}
