/*
 * Lists records from the Firebase Realtime Database node "Amount". onCreate inflates the layout,
 * finds the RecyclerView and calls loadUsers. loadUsers attaches a listener that maps every child
 * of the node to ModelUsers, collects them in usersList and shows them through AdapterUsers.
 */
package com.braneto.sinhalastickersforwhatsapp;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.braneto.sinhalastickersforwhatsapp.adapter.AdapterUsers;
import com.braneto.sinhalastickersforwhatsapp.model.ModelUsers;

import java.util.ArrayList;

public class AdminActivity extends AppCompatActivity {

    private AdapterUsers adapterUsers;
    private ArrayList<ModelUsers> usersList;
    private RecyclerView usersRv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin);

        usersRv = findViewById(R.id.userListRv);
        loadUsers();
    }

    private void loadUsers()
    {
        usersList = new ArrayList<>();
        DatabaseReference reference = FirebaseDatabase.getInstance().getReference("Amount");
        // The listener fires once with the node's current data and again after each later change,
        // so the list follows the database while attached.
        reference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // Clearing first keeps the list equal to the latest snapshot; without it each
                // update would append another copy of children already shown.
                usersList.clear();
                for (DataSnapshot sn : snapshot.getChildren()){
                    ModelUsers modelUsers = sn.getValue(ModelUsers.class);
                    usersList.add(modelUsers);
                }

                // A new adapter is built and set on every update, instead of notifying the
                // previous one of the changed list.
                adapterUsers = new AdapterUsers(AdminActivity.this, usersList);
                usersRv.setAdapter(adapterUsers);

            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }


}
