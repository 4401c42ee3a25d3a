/*
 * Opens a chat screen for one peer: it reads the peer's id, head image URL and sex from the
 * launching intent, copies them into an arguments bundle, and places a ChatFragmentDetails in
 * R.id.fragment_rl, which shows the conversation.
 */
package com.belviria.guoxue.ui.activity.chat;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.belviria.guoxue.BaseActivity;
import com.belviria.guoxue.R;

import java.util.HashMap;

public class ChatActivity extends BaseActivity {

    ChatFragmentDetails chatFragment;
    String id;
    String sex;
    String headUrl;
    FragmentManager manager;
    Bundle bundle;
    Intent intent;
    HashMap<String,ChatFragmentDetails> map;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        intent = getIntent();
        bundle = new Bundle();
        id = intent.getStringExtra("id");
        headUrl = intent.getStringExtra("headUrl");
        sex = intent.getStringExtra("sex");
        map = new HashMap<String, ChatFragmentDetails>();
        if(map.get(id)==null){
            chatFragment = new ChatFragmentDetails();
            map.put(id,chatFragment);
        }else{
            chatFragment = map.get(id);
        }
        bundle.putString("id",id);
        bundle.putString("headUrl",headUrl);
        bundle.putString("sex",sex);
        manager = getSupportFragmentManager();
        // Arguments are set before the transaction runs because the fragment reads id, headUrl and
        // sex from getArguments() in onViewCreated.
        chatFragment.setArguments(bundle);
        manager.beginTransaction().replace(R.id.fragment_rl,chatFragment).commit();
    }
}
