package com.rs.dhb.me.activity

import com.google.gson.reflect.TypeToken
import com.rs.dhb.me.bean.ClientRelationModel
import com.rs.dhb.tools.okhttp.response.BaseResponse

//response type
internal class ClientRelationResponseType : TypeToken<BaseResponse<ClientRelationModel>?>() {}
